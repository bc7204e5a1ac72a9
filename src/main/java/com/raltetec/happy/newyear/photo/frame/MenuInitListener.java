package com.raltetec.happy.newyear.photo.frame;

import f3.b_2;

/**
 * Initialisation callback for the menu; it takes no action.
 */
public final class MenuInitListener implements b_2 {
    @Override
    public void a() {
    }
}
