/*
 * Finishes the repair introduction activity when the title bar's back button is clicked.
 */
package com.rallalia.bln.ui.repair;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class RepairBackListener implements OnBackClickListener {
		final RepairIntroduceActivity activity;
		
		RepairBackListener(RepairIntroduceActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
