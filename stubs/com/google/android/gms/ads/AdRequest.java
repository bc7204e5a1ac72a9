// Stand-in for the ads service's ad request (the ads service is not rebuilt; see README.md).
// It carries nothing: the stand-in never has an ad to show.
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
