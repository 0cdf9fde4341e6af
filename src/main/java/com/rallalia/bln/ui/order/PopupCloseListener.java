/*
 * Close icon of the yue amount popup. It dismisses the popup, which fires PayPopupDismissListener,
 * and sends no pay request.
 */
package com.rallalia.bln.ui.order;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseListener implements View.OnClickListener 
{
	final OrderPayActivity activity;
	private final PopupWindow popup;
	PopupCloseListener(OrderPayActivity activity,PopupWindow popup)
	{
		this.activity = activity;
		this.popup = popup;
	}
	@Override
	public void onClick(View view) {
		popup.dismiss();
	}

}
