// Stand-in for the ads service's initialisation callback (the ads service is not rebuilt; see README.md).
package com.google.android.gms.ads.initialization;

public interface InitCallback {
    void onInitialized();
}
