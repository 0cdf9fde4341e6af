/*
 * Turns the order-detail reply into beans and passes them to OrderDetailActivity.showOrderInfo.
 * The order info, offer-order list and payment list are parsed. The status name and the logistics
 * object are passed through unparsed. A non-OK status toasts the server message instead.
 */
package com.rallalia.bln.ui.order;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.OfferOrder;
import com.rallalia.bln.bean.OrderInfo;
import com.rallalia.bln.bean.OrderPayment;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class OrderDetailCallback implements ResultListener 
{
	final OrderDetailActivity activity;
	
	OrderDetailCallback(OrderDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onSuccess(ApiResponse response) 
	{
		String status = response.getString("status");
		if(status.equals("OK"))
		{
			ApiResponse orderInfo = response.getObject("orderInfo");
			ApiResponse offerOrderList = response.getObject("offerOrderList");
			ApiResponse paymentList = response.getObject("paymentList");
			String orderStatusName = response.getString("orderStatusName");
			ApiResponse orderLogistics = response.getObject("orderLogistics");
			// There is no try/catch here, so any exception while reading or parsing these objects
			// propagates out of onSuccess rather than being toasted.
			ArrayList<ApiResponse> offerOrderListItem = offerOrderList.getList();
			ArrayList<ApiResponse> orderPayments = paymentList.getList();
			OrderInfo order = OrderInfo.orderInfoParse(orderInfo);
			List<OfferOrder> offerOrders = OfferOrder.offerOrderListParse(offerOrderListItem);
			List<OrderPayment> payments = OrderPayment.orderPaymentListParse(orderPayments);
			activity.showOrderInfo(order, offerOrders, payments,orderStatusName,orderLogistics);
		}else
		{
			String message = response.getString("message");
			UIHelper.ToastMessage(activity, message);
		}

	}

	@Override
	public void onFailure(Throwable e) {
		UIHelper.ToastMessage(activity, R.string.socket_exception_error);
	}

}
