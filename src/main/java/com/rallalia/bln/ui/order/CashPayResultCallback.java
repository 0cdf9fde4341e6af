/*
 * Handles the server reply to the cash payment request that OrderPayActivity.cashPay sends. A
 * status of "OK" opens the pay-success screen for the activity's orderType, and any other status
 * toasts the server message.
 */
package com.rallalia.bln.ui.order;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class CashPayResultCallback implements ResultListener 
{
	final OrderPayActivity activity;
	
	CashPayResultCallback(OrderPayActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onSuccess(ApiResponse response)
	{
		String status = response.getString("status");
		if(status.equals("OK"))
		{
			UIHelper.showPaySuccess(activity, activity.orderType);
		}else
		{
			String message = response.getString("message");
			UIHelper.ToastMessage(activity, message);
			// After a non-OK reply has been toasted, orders whose orderType equals "10026-10" also
			// go on to UIHelper.showMyMarketOrder with 0. Other order types stay on the pay page.
			if(activity.orderType.equals("10026-10"))
			{
				UIHelper.showMyMarketOrder(activity,0);
			}
		}
	}

	@Override
	public void onFailure(Throwable e) {
		UIHelper.ToastMessage(activity, R.string.socket_exception_error);
	}

}
