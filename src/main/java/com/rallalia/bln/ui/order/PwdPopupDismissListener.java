/*
 * Dismiss hook of the password popup; it only logs to standard output and changes no state.
 */
package com.rallalia.bln.ui.order;

import android.widget.PopupWindow;

class PwdPopupDismissListener implements PopupWindow.OnDismissListener 
{
	final OrderPayActivity activity;
	PwdPopupDismissListener(OrderPayActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onDismiss() {
		System.out.println("popWindow消失");
	}

}
