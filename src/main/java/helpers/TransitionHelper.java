package helpers;

import com.google.android.gms.ads.AdRequest;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenAd;
import com.raltetec.happy.newyear.photo.frame.R;

/**
 * Full-screen ad between screens: prepare loads one when a screen opens, apply shows it, once, at
 * the next screen change.
 */
public final class TransitionHelper {
    /**
     * Static, so an ad loaded on one screen can be shown from the next; null while none is
     * waiting.
     */
    public static FullScreenAd loadedAd;

    private TransitionHelper() {
    }

    /**
     * A second prepare before apply replaces the waiting ad once its load finishes.
     */
    public static void prepare(Activity activity) {
        FullScreenAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id),
                new AdRequest(new AdRequest.Builder()), new FullScreenAd.LoadCallback() {
                    @Override
                    public void onLoaded(FullScreenAd ad) {
                        loadedAd = ad;
                    }
                });
    }

    public static void apply(Activity activity) {
        // Taken and cleared before show: each ad shows at most once, and apply with nothing loaded
        // does nothing.
        FullScreenAd ad = loadedAd;
        loadedAd = null;
        if (ad != null) {
            ad.show(activity);
        }
    }
}
