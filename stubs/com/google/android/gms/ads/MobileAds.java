// Stand-in for the ads service's entry point (the ads service is not rebuilt; see README.md).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitCallback;

public final class MobileAds {
    private MobileAds() {
    }

    /** There is nothing to start: the callback is told at once that initialisation is done. */
    public static void initialize(Context context, InitCallback callback) {
        // Synchronous, unlike the library.
        callback.onInitialized();
    }
}
