/*
 * Loads pages of offer comments into OrderOfferActivity's list according to pullMode. "onPullDown"
 * or "" replaces the list, "onPullUp" appends a page, and any other value changes nothing on an OK
 * reply. Every failure path and both known modes call listView.onRefreshComplete so the pull
 * indicator stops. When an appended page fails through a bad status, a parse error or a network
 * failure, pageNo is decreased by one.
 */
package com.rallalia.bln.ui.order;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.OrderOffer;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class OrderOfferCallback implements ResultListener 
{
	final OrderOfferActivity activity;
	private final String pullMode;
	OrderOfferCallback(OrderOfferActivity activity,String pullMode)
	{
		this.activity = activity;
		this.pullMode = pullMode;
	}
	@Override
	public void onSuccess(ApiResponse response)
	{
		if(response.getString("status").equals("OK"))
		{
			if(pullMode.equals("onPullDown")||pullMode.equals(""))
			{
				ArrayList<ApiResponse> offersItem = response.getObject("orderOfferCommentList").getList();
				try
				{
					// The list is cleared before parsing, so a parse failure leaves it empty, and
					// the catch still notifies the adapter so the list shows that.
					activity.offers.clear();
					List<OrderOffer> offers = OrderOffer.parse(offersItem);
					activity.offers.addAll(offers);
					activity.adapter.notifyDataSetChanged();
					activity.listView.onRefreshComplete();
				}
				catch(Exception ex)
				{
					UIHelper.ToastMessage(activity, "数据解析失败");
					activity.adapter.notifyDataSetChanged();
					activity.listView.onRefreshComplete();
				}
			}else if(pullMode.equals("onPullUp"))
			{
				ArrayList<ApiResponse> offersItem = response.getObject("orderOfferCommentList").getList();
				try
				{
					List<OrderOffer> offers = OrderOffer.parse(offersItem);
					// A null or empty page adds nothing and skips the adapter refresh, but the
					// refresh indicator is still completed.
					if(offers != null && offers.size()>0)
					{
						activity.offers.addAll(offers);
						activity.adapter.notifyDataSetChanged();
					}
					activity.listView.onRefreshComplete();
				}
				catch(Exception ex)
				{
					UIHelper.ToastMessage(activity, "数据解析失败");
					activity.listView.onRefreshComplete();
					activity.pageNo = activity.pageNo - 1;
				}
			}
		}else
		{
			String message = response.getString("message");
			UIHelper.ToastMessage(activity, message);
			activity.listView.onRefreshComplete();
			if(pullMode.equals("onPullUp"))
			{
				activity.pageNo = activity.pageNo - 1;
			}
		}
		
	}

	@Override
	public void onFailure(Throwable e) {
		UIHelper.ToastMessage(activity, R.string.socket_exception_error);
		activity.listView.onRefreshComplete();
		if(pullMode.equals("onPullUp"))
		{
			activity.pageNo = activity.pageNo - 1;
		}
	}

}
