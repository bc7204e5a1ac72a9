/*
 * Turns single taps on RecyclerView rows into itemClicked calls with the row's adapter position.
 * Each intercepted event is first hit-tested against the children and then passed to a
 * GestureDetector. That detector's SingleTapListener returns true on a tap up, so a tap is
 * consumed and reported while other events pass on to the list.
 */
package com.raltetec.happy.newyear.photo.frame;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryTouchListener implements RecyclerView.OnItemTouchListener
{
	public ItemClickListener itemClickListener;
	public GestureDetector gestureDetector;

	public GalleryTouchListener(Context context, ItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
		this.gestureDetector = new GestureDetector(context, new SingleTapListener());
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event)
	{
		float x = event.getX(),
				y = event.getY();

		// Find the child view that was touched (perform a hit test)
		View child = null;
		// Children are checked from last to first, so the one drawn on top wins when views
		// overlap; each child's bounds include its translation.
		for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
			child = recyclerView.getChildAt(i);

			float translationX = child.getTranslationX(),
					translationY = child.getTranslationY();

			if (x >= child.getLeft() + translationX
					&& x <= child.getRight() + translationX
					&& y >= child.getTop() + translationY
					&& y <= child.getBottom() + translationY) {
				break;
			}
			child = null;
		}

		if (child != null && itemClickListener != null
				&& gestureDetector.onTouchEvent(event)) {
			RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
			// -1 is passed on when the view has no holder, and getAdapterPosition can also return
			// -1 (RecyclerView.NO_POSITION).
			int p = (holder != null) ? holder.getAdapterPosition() : -1;
			itemClickListener.itemClicked(p);
			return true;
		}

		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) { }

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }

	public interface ItemClickListener
	{
		void itemClicked(int position);
	}
}
