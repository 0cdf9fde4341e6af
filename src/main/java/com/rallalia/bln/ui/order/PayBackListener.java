/*
 * Finishes OrderPayActivity when its back button is clicked. initTitle installs it as the title's
 * left button.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class PayBackListener implements OnBackClickListener 
{
	final OrderPayActivity activity;
	PayBackListener(OrderPayActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onBackClick(View view) 
	{
		activity.finish();
	}

}
