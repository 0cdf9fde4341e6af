/*
 * Handles the reply to the order-cancel request and reaches the detail activity through the
 * HouseOrderCancelListener that created it. On the accepted status it toasts a fixed confirmation
 * and opens the house-order list. Otherwise it toasts the server's message, and on failure it
 * toasts the network-error string.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class HouseOrderCancelCallback implements ResultListener
{
	final HouseOrderCancelListener listener;


	HouseOrderCancelCallback(HouseOrderCancelListener listener)
	{
		this.listener = listener;
	}


	@Override
	public void onSuccess(ApiResponse response)
	{
		String status = response.getString("status");
		if (status.equals(""))
		{
			UIHelper.ToastMessage(listener.activity, "订单取消成功");
			UIHelper.showMyHousetOrder(listener.activity);
		}
		else
		{
			String message = response.getString("message");
			UIHelper.ToastMessage(listener.activity, message);
		}
	}


	@Override
	public void onFailure(Throwable error)
	{
		UIHelper.ToastMessage(listener.activity, R.string.socket_exception_error);
	}
}
