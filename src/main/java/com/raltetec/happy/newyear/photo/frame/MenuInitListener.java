/*
 * Receives the Mobile Ads initialization callback for the menu and ignores it.
 */
package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.initialization.InitCallback;

public final class MenuInitListener implements InitCallback {
    @Override
    public void onInitialized() {
    }
}
