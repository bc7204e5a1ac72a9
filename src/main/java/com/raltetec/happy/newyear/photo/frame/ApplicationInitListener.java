/*
 * Receives the Mobile Ads initialization callback from application startup and ignores it.
 */
package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.initialization.InitCallback;

public final class ApplicationInitListener implements InitCallback {
    @Override
    public void onInitialized() {
    }
}
