package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.initialization.InitCallback;

/**
 * Callback for MobileAds.initialize; its onInitialized() has nothing to do.
 */
public final class EmptyInitCallback implements InitCallback {

	@Override
	public void onInitialized() {
		// Empty Method
	}
}
