/*
 * Handles the order-submit reply for GoodsCheckCallback and uses that callback's activity for all
 * UI. On "OK" it opens the order detail for the new order, and otherwise it toasts the message.
 */
package com.rallalia.bln.ui.order;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class SubmitOrderCallback implements ResultListener 
{
	final GoodsCheckCallback parentCallback;
	SubmitOrderCallback(GoodsCheckCallback parent)
	{
		this.parentCallback = parent;
	}
	@Override
	public void onSuccess(ApiResponse response) 
	{
		String status = response.getString("status");
		// The message is read once before the branch because both paths use it: as the order id on
		// OK, and as the toast text otherwise.
		String message = response.getString("message");
		if(status.equals("OK"))
		{
			// on success the message carries the new order id
			int orderId = Integer.parseInt(message);
			// A non-numeric message makes parseInt throw NumberFormatException out of onSuccess.
			// The final argument 1 is passed to showOrderDetail as is.
			UIHelper.showOrderDetail(parentCallback.activity, orderId,1);
		}else
		{
			UIHelper.ToastMessage(parentCallback.activity, message);
		}
	}

	@Override
	public void onFailure(Throwable e) {
		UIHelper.ToastMessage(parentCallback.activity, R.string.socket_exception_error);
	}

}
