/*
 * Dialog button handler that only dismisses its dialog; the stored activity is not used when
 * clicked.
 */
package com.rallalia.bln.ui.house;

import android.content.DialogInterface;

class HouseOrderDismissListener implements DialogInterface.OnClickListener
{
	final HouseOrderDetailActivity activity;


	HouseOrderDismissListener(HouseOrderDetailActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
