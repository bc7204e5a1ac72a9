/*
 * Starts the Mobile Ads SDK when the application process is created, then constructs an
 * AppOpenManager with it.
 */
package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.MobileAds;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this,new ApplicationInitListener());
        new AppOpenManager(this);
    }
}
