/*
 * Returning true from onSingleTapUp makes GestureDetector.onTouchEvent report a completed single
 * tap.
 */
package com.raltetec.happy.newyear.photo.frame;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener
{
	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return true;
	}
}
