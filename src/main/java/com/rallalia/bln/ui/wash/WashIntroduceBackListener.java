/*
 * Finishes the washing introduction activity when the title bar's back button is clicked.
 */
package com.rallalia.bln.ui.wash;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class WashIntroduceBackListener implements OnBackClickListener {
		final WashIntroduceActivity activity;
		
		WashIntroduceBackListener(WashIntroduceActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
