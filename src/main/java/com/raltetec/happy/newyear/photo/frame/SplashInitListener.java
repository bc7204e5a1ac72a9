package com.raltetec.happy.newyear.photo.frame;

import f3.b_2;

/**
 * Initialisation callback for the splash screen; it takes no action.
 */
public final class SplashInitListener implements b_2 {
    @Override
    public void a() {
    }
}
