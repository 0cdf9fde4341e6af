/*
 * Close icon of the password popup. It dismisses the popup without submitting, so no yue payment
 * request is sent, while PwdPopupDismissListener still fires.
 */
package com.rallalia.bln.ui.order;

import android.view.View;
import android.widget.PopupWindow;

class PwdCloseListener implements View.OnClickListener 
{
	final OrderPayActivity activity;
	private final PopupWindow popup;
	PwdCloseListener(OrderPayActivity activity,PopupWindow popup)
	{
		this.activity = activity;
		this.popup = popup;
	}
	@Override
	public void onClick(View view) {
		popup.dismiss();
	}

}
