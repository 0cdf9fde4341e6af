/*
 * Dismiss hook of the yue amount popup; it only logs to standard output and changes no state.
 */
package com.rallalia.bln.ui.order;

import android.widget.PopupWindow;

class PayPopupDismissListener implements PopupWindow.OnDismissListener 
{
	final OrderPayActivity activity;
	PayPopupDismissListener(OrderPayActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onDismiss() 
	{
		System.out.println("popWindow消失");
	}

}
