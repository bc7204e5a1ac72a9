/*
 * Receives the Mobile Ads initialization callback for the gallery screen and ignores it.
 */
package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.initialization.InitCallback;

public final class GalleryInitListener implements InitCallback {
    @Override
    public void onInitialized() {
    }
}
