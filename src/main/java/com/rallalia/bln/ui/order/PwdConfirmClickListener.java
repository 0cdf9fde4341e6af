/*
 * Confirm button of the password popup. It trims the entered password; on empty input it shows a
 * prompt and keeps the popup open. Otherwise it submits the yue payment and then dismisses the
 * popup.
 */
package com.rallalia.bln.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.rallalia.bln.common.UIHelper;

class PwdConfirmClickListener implements View.OnClickListener 
{
	final OrderPayActivity activity;
	private final EditText pwdInput;
	private final PopupWindow popup;
	PwdConfirmClickListener(OrderPayActivity activity,EditText pwdInput,PopupWindow popup)
	{
		this.activity = activity;
		this.pwdInput = pwdInput;
		this.popup = popup;
	}
	@Override
	public void onClick(View view) {
		System.out.println("第一个按钮被点击了");
		String pss = this.pwdInput.getText().toString().trim();
		if(pss.equals(""))
		{
			UIHelper.ToastMessage(activity, "请填写支付密码");
		}else
		{
			activity.submitYuePay(pss);
			this.popup.dismiss();
		}
	}

}
