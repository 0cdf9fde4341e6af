/*
 * Finishes the washing price activity when the title bar's back button is clicked.
 */
package com.rallalia.bln.ui.wash;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class WashPriceBackListener implements OnBackClickListener {
		final WashPriceActivity activity;
		
		WashPriceBackListener(WashPriceActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
