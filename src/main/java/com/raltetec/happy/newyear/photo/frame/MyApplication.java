package com.raltetec.happy.newyear.photo.frame;

import a3.k_2;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Runs once per process before any activity is created.
        k_2.a(this,new ApplicationInitListener());
        new AppOpenManager(this);
    }
}
