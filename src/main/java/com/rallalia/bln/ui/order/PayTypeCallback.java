/*
 * Reads the pay-type reply for OrderPayActivity. On "OK" it copies orderNo, orderType, productName
 * and the amount to pay into the activity, then makes visible the layout for each listed pay type.
 * A non-OK status only toasts the server message and leaves the fields and layouts untouched.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class PayTypeCallback implements ResultListener 
{
	final OrderPayActivity activity;
	PayTypeCallback(OrderPayActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onSuccess(ApiResponse response)
	{
		String status = response.getString("status");
		if(status.equals("OK"))
		{
			ApiResponse payTypes = response.getObject("orderPayType");
			activity.orderNo = response.getString("orderNo");
			activity.orderType = response.getString("orderType");
			activity.productName = response.getString("productName");
			activity.price = response.getDouble("priceneedpay");
			// Matching is exact and case-sensitive: unknown names are skipped, and a repeated name
			// only sets the same layout visible again.
			for(String payment : payTypes.getStrings())
			{
				if(payment.equals("weixin"))
				{
					activity.weixinLayout.setVisibility(View.VISIBLE);
				}else if(payment.equals("alipay"))
				{
					activity.aliLayout.setVisibility(View.VISIBLE);
				}else if(payment.equals("hdfk"))
				{
					activity.cashLayout.setVisibility(View.VISIBLE);
				}else if(payment.equals("yuepay"))
				{
					activity.yueLayout.setVisibility(View.VISIBLE);
				}
			}
		}else
		{
			UIHelper.ToastMessage(activity, response.getString("message"));
		}
	}

	@Override
	public void onFailure(Throwable e) {
		UIHelper.ToastMessage(activity, R.string.socket_exception_error);
	}

}
