/*
 * First of two steps in OrderConfirmActivity's order submission. When the goods check returns OK
 * with isCanUse "1", the same params map is posted to submit the order. SubmitOrderCallback
 * receives this callback as its owner.
 */
package com.rallalia.bln.ui.order;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.Map;

class GoodsCheckCallback implements ResultListener 
{
	final OrderConfirmActivity activity;
	private final Map params;
	GoodsCheckCallback(OrderConfirmActivity activity,Map params)
	{
		this.activity = activity;
		this.params = params;
	}
	@Override
	public void onSuccess(ApiResponse response) 
	{
		if(response.getString("status").equals("OK"))
		{
			if(response.getString("isCanUse").equals("1"))
			{
				ApiCalls.postSubmitOrder("http://www.shop.example:9080/shop_api/api/c/order/submitOrder", params, activity, new SubmitOrderCallback(this));
			}else
			{
				// Any other isCanUse value stops the submission with a toast, and nothing is
				// posted.
				UIHelper.ToastMessage(activity, "有商品已下架,请刷新后重试");
			}
		}else
    	{
    		// A non-OK status shows the same network-error toast as a transport failure.
    		UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    	}
	}

	@Override
	public void onFailure(Throwable e) {
		UIHelper.ToastMessage(activity, R.string.socket_exception_error);
	}

}
