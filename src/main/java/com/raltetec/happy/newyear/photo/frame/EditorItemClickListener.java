/*
 * Handles a tap on one frame in the editor's list. It shows that frame's drawable in photoView and
 * reveals saveButton; if the horizontal list is showing, it hides that list with the out
 * animation.
 */
package com.raltetec.happy.newyear.photo.frame;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class EditorItemClickListener implements View.OnClickListener
{
	public final Happy_New_Year_Editor_Activity.FrameAdapter adapter;
	public final int position;

	public EditorItemClickListener(Happy_New_Year_Editor_Activity.FrameAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		adapter.activity.state = 2;
		adapter.activity.photoView.setImageResource(adapter.items.get(position));
		adapter.activity.photoView.setVisibility(View.VISIBLE);
		adapter.activity.saveButton.setVisibility(View.VISIBLE);

		// recyclerShown is shared with the activity; clearing it means a later tap skips the hide
		// animation.
		if (adapter.activity.recyclerShown) {
			Animation animation = AnimationUtils.loadAnimation(adapter.activity, R.anim.animation_out);
			adapter.activity.horizontalRecyclerView.setVisibility(View.GONE);
			adapter.activity.horizontalRecyclerView.startAnimation(animation);
			adapter.activity.recyclerShown = false;
		}
	}
}
