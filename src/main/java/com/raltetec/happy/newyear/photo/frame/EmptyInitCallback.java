package com.raltetec.happy.newyear.photo.frame;

import f3.b_2;

/**
 * Callback for k_2.a; its a() has nothing to do.
 */
public final class EmptyInitCallback implements b_2 {

	@Override
	public void a() {
		// Empty Method
	}
}
