// Stand-in for the ads service's banner size (the ads service is not rebuilt; see README.md).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public final int widthDp;

    private AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    /** Adaptive banner size for a container widthDp wide. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Unlike the library, no height is derived.
        return new AdSize(widthDp);
    }
}
