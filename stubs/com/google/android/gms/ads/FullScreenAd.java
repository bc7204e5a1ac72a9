// Stand-in for the ads service's full-screen (interstitial and app-open) ads (the ads service is not
// rebuilt; see README.md). Every load reports that no ad is available, so none is ever shown.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

public final class FullScreenAd {
    private FullScreenAd() {
    }

    public interface LoadCallback {
        /** Called with the loaded ad, or with null when no ad is available. */
        void onLoaded(FullScreenAd ad);
    }

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        // Synchronous, unlike the library's later callback.
        callback.onLoaded(null);
    }

    public void show(Activity activity) {
    }
}
