package com.raltetec.happy.newyear.photo.frame;

import f3.b_2;

/**
 * Initialisation callback for the full image screen; it takes no action.
 */
public final class FullImageInitListener implements b_2 {
    @Override
    public void a() {
    }
}
