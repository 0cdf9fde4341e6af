/*
 * Click listener that finishes the Activity passed to its constructor, whichever view was clicked.
 */
package com.rallalia.bln.common;

import android.app.Activity;
import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

	private final Activity activity;

	FinishOnClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
