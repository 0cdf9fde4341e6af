/*
 * Click handler for the cancel dialog. It dismisses the dialog, then posts the logged-in user's
 * uid as custId and the activity's orderId to the order-cancel endpoint, and
 * HouseOrderCancelCallback handles the reply.
 */
package com.rallalia.bln.ui.house;

import android.content.DialogInterface;

import com.rallalia.bln.common.ApiCalls;

import java.util.HashMap;
import java.util.Map;

class HouseOrderCancelListener implements DialogInterface.OnClickListener
{
	final HouseOrderDetailActivity activity;


	HouseOrderCancelListener(HouseOrderDetailActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		int uid = activity.appContext.getLoginInfo(activity).getUid();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("custId", uid);
		params.put("orderId", activity.orderId);
		ApiCalls.postHouseOrderCancel("http://www.service.example:9080/app_api/api/c/house/orderCancel", params, activity, new HouseOrderCancelCallback(this));
	}
}
