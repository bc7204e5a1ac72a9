package com.raltetec.happy.newyear.photo.frame;

import f3.InitCallback;

/**
 * Initialisation callback for the menu; it takes no action.
 */
public final class MenuInitListener implements InitCallback {
    @Override
    public void onInitialized() {
    }
}
