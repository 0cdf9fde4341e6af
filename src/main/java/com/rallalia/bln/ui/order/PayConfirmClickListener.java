/*
 * Confirm button of the yue amount popup. It dismisses that popup and then calls showPwdPopup,
 * moving the user to the password step.
 */
package com.rallalia.bln.ui.order;

import android.view.View;
import android.widget.PopupWindow;

class PayConfirmClickListener implements View.OnClickListener 
{
	final OrderPayActivity activity;
	private final PopupWindow popup;
	PayConfirmClickListener(OrderPayActivity activity,PopupWindow popup)
	{
		this.activity = activity;
		this.popup = popup;
	}
	@Override
	public void onClick(View view) {
		System.out.println("第一个按钮被点击了");
		popup.dismiss();
		activity.showPwdPopup();
	}

}
