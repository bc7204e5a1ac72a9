package com.raltetec.happy.newyear.photo.frame;

import f3.b_2;

/**
 * Initialisation callback for the application; it takes no action.
 */
public final class ApplicationInitListener implements b_2 {
    @Override
    public void a() {
    }
}
