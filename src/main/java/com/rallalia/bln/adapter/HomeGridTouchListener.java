/*
 * Shared touch handler for home grid cells that recolors the cell while it is pressed and, on
 * release, runs the HomeItem whose position is tagged on the cell's icon.
 */
package com.rallalia.bln.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallalia.bln.bean.HomeItem;

class HomeGridTouchListener implements View.OnTouchListener {
	final HomeGridAdapter adapter;

	HomeGridTouchListener(HomeGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View element, MotionEvent event) {
		// Relies on the cell's layout nesting: the root is a LinearLayout, its first child is the
		// background RelativeLayout, and that view's first child is the icon.
		LinearLayout lay = (LinearLayout) element;
		RelativeLayout background = (RelativeLayout) lay.getChildAt(0);
		ImageView icon = (ImageView) background.getChildAt(0);
		int idx = Integer.parseInt(icon.getTag().toString());

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			adapter.setItemBackground(background, 1, idx);
			HomeItem item = adapter.items.get(idx);
			item.onClick(item.getPara());
			break;
		case MotionEvent.ACTION_DOWN:
			adapter.setItemBackground(background, 2, -1);
			break;
		case MotionEvent.ACTION_CANCEL:
			adapter.setItemBackground(background, 1, -1);
			break;
		}
		// Returning true consumes every event, which keeps ACTION_UP coming to this listener after
		// ACTION_DOWN.
		return true;
	}
}
