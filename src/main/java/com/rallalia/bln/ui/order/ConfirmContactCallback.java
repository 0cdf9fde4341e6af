/*
 * Processes the contact reply for OrderConfirmActivity. On "OK" it parses contactInfo, stores it
 * on the activity, shows it with the community name, and then requests the order-entry data keyed
 * by that contact's id. Any exception while parsing or showing is caught and reported as a toast
 * instead of escaping onSuccess.
 */
package com.rallalia.bln.ui.order;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.ContactInfo;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class ConfirmContactCallback implements ResultListener 
{
	final OrderConfirmActivity activity;
	
	ConfirmContactCallback(OrderConfirmActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onSuccess(ApiResponse response)
	{
		try
		{
			if(response.getString("status").equals("OK"))
			{
				ApiResponse contactInfo = response.getObject("contactInfo");
				activity.contactInfo = ContactInfo.parse(contactInfo);
				String communityName = response.getString("communityName");
				activity.showContact(activity.contactInfo, communityName);
				// The next request needs the contact id, so it is sent only after the parse and
				// display above have succeeded.
				activity.requestEnterOrders(activity.contactInfo.getId());
			}else
			{
				String message = response.getString("message");
				UIHelper.ToastMessage(activity, message);
			}
		}catch(Exception ex)
		{
			System.out.println(ex.toString());
			UIHelper.ToastMessage(activity, "数据解析失败");
		}
	}

	@Override
	public void onFailure(Throwable e) {
		UIHelper.ToastMessage(activity, R.string.socket_exception_error);
	}

}
