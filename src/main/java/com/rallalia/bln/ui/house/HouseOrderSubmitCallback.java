/*
 * Handles the reply to an order submitted from the long-home page. On the accepted status it
 * toasts a fixed success message and opens the house-order list. On a rejected status or a failure
 * it re-enables saveBtn so the order can be submitted again, and toasts the server message or the
 * network-error string.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class HouseOrderSubmitCallback implements ResultListener
{
	final HouseLongHomePageActivity activity;


	HouseOrderSubmitCallback(HouseLongHomePageActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onSuccess(ApiResponse response)
	{
		String status = response.getString("status");
		if (status.equals(""))
		{
			UIHelper.ToastMessage(activity, "订单提交成功");
			UIHelper.showMyHousetOrder(activity);
		}
		else
		{
			activity.saveBtn.setEnabled(true);
			String message = response.getString("message");
			UIHelper.ToastMessage(activity, message);
		}
	}


	@Override
	public void onFailure(Throwable error)
	{
		activity.saveBtn.setEnabled(true);
		UIHelper.ToastMessage(activity, R.string.socket_exception_error);
	}
}
