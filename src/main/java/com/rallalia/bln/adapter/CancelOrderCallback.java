/*
 * Handles the server reply to a cancel request. When the status is "OK", it copies the returned
 * status code and status name onto the same order object and refreshes the list. Otherwise it
 * toasts the message the server sent.
 */
package com.rallalia.bln.adapter;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.HousOrderList;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class CancelOrderCallback implements ResultListener {
    final HouseOrderAdapter adapter;
    private final HousOrderList order;

    CancelOrderCallback(HouseOrderAdapter adapter, HousOrderList order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onSuccess(ApiResponse resp) {
        String status = resp.getString("status");
        if (status.equals("OK")) {
            UIHelper.ToastMessage(adapter.context, "订单取消成功");
            String orderStatus = resp.getString("orderStatus");
            String orderStatusName = resp.getString("orderStatusName");
            this.order.setStatusName(orderStatusName);
            this.order.setStatus(orderStatus);
            // The order is the object held in the adapter's list, so this redraw shows the new
            // status and the buttons that match it.
            adapter.notifyDataSetChanged();
        } else {
            String message = resp.getString("message");
            UIHelper.ToastMessage(adapter.context, message);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // On failure the order is left unchanged and only a generic error string is shown.
        UIHelper.ToastMessage(adapter.context, R.string.socket_exception_error);
    }
}
