/*
 * Finishes the washing content activity when the title bar's back button is clicked.
 */
package com.rallalia.bln.ui.wash;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class WashContentBackListener implements OnBackClickListener {
		final WashContentActivity activity;
		
		WashContentBackListener(WashContentActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
