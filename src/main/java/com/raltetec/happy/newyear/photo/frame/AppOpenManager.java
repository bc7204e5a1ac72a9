/*
 * Shows one full-screen app-open ad over the next activity that starts after the ad has loaded.
 * The constructor registers this object for the app's activity lifecycle callbacks and requests a
 * single load, with itself as the load callback. onLoaded keeps the ad in appOpenAd, and
 * onActivityStarted shows it and clears the field, so each loaded ad is shown at most once. The
 * other lifecycle callbacks do nothing.
 */
package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.AdRequest;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.FullScreenAd;

/**
 * Shows an app-open ad when an activity of the app comes to the front and one has been loaded.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, FullScreenAd.LoadCallback {
    /**
     * Null until the load completes, and null again once the ad has been shown.
     */
    public FullScreenAd appOpenAd;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        FullScreenAd.load(application, application.getString(R.string.app_open_ad_unit_id),
                new AdRequest(new AdRequest.Builder()), this);
    }

    @Override
    public void onLoaded(FullScreenAd ad) {
        appOpenAd = ad;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (appOpenAd != null) {
            appOpenAd.show(activity);
            appOpenAd = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
