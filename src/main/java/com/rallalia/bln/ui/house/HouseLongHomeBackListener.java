/*
 * Back-button handler for the long-home page: any click on the bound view finishes the owning
 * activity.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class HouseLongHomeBackListener implements OnBackClickListener
{
	final HouseLongHomePageActivity activity;


	HouseLongHomeBackListener(HouseLongHomePageActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
