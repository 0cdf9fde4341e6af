/*
 * Back-button handler for the order-detail page: any click on the bound view finishes the owning
 * activity.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class HouseOrderDetailBackListener implements OnBackClickListener
{
	final HouseOrderDetailActivity activity;


	HouseOrderDetailBackListener(HouseOrderDetailActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
