/*
 * Finishes the OrderConfirmActivity it holds when onBackClick fires, so the back button leaves the
 * confirm screen.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class ConfirmBackListener implements OnBackClickListener 
{
	final OrderConfirmActivity activity;
	ConfirmBackListener(OrderConfirmActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onBackClick(View view) 
	{
		activity.finish();
	}

}
