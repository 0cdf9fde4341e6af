/*
 * Applies a page of market orders to MyMarketOrderActivity in two stages: a first try block checks
 * the status and pulls the list out of the reply, and a second stage merges it. Pull-down or an
 * empty mode replaces the orders, and pull-up appends them. Failures stop the refresh animation
 * and, on pull-up, lower pageNo by one so the same page is requested again.
 */
package com.rallalia.bln.ui.my;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.MyOrderInfo;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class MyMarketOrderCallback implements ResultListener {
    final MyMarketOrderActivity activity;
    private final String refreshMode;

    MyMarketOrderCallback(MyMarketOrderActivity activity, String refreshMode) {
        this.activity = activity;
        this.refreshMode = refreshMode;
    }

    public void onSuccess(ApiResponse response) {
        List<MyOrderInfo> refreshedOrders = null;
        ArrayList<ApiResponse> orders = null;
        try {
            String status = response.getString("status");
            if (!status.equals("OK")) {
                String message = response.getString("message");
                UIHelper.ToastMessage(activity, message);
                activity.listView.onRefreshComplete();
                if (refreshMode.equals("onPullUp")) {
                    activity.pageNo = activity.pageNo - 1;
                }
                return;
            }

            if (refreshMode.equals("onPullDown") || refreshMode.equals("")) {
                // For pull-down the page is parsed here, so a parse error lands in the catch below
                // and shows the network error toast rather than a parse message.
                refreshedOrders = MyOrderInfo.myOrderInfoParse(response.getObject("orderInfoList").getObject("list").getList());
            } else if (refreshMode.equals("onPullUp")) {
                orders = response.getObject("orderInfoList").getObject("list").getList();
            } else {
                // Any other mode returns without touching the list or the refresh state.
                return;
            }
        } catch (Exception e) {
            UIHelper.ToastMessage(activity, R.string.socket_exception_error);
            activity.listView.onRefreshComplete();
            if (refreshMode.equals("onPullUp")) {
                activity.pageNo = activity.pageNo - 1;
            }
            return;
        }

        if (refreshMode.equals("onPullUp")) {
            try {
                // Pull-up parses here, in its own try, so a parse error shows the parse failure
                // toast and lowers pageNo, for example from 3 back to 2.
                List<MyOrderInfo> moreOrders = MyOrderInfo.myOrderInfoParse(orders);

                if (moreOrders != null && moreOrders.size() > 0) {
                    activity.orders.addAll(moreOrders);
                    activity.adapter.notifyDataSetChanged();
                }
                activity.listView.onRefreshComplete();
            } catch (Exception e) {
                UIHelper.ToastMessage(activity, "数据解析失败");
                activity.listView.onRefreshComplete();
                activity.pageNo = activity.pageNo - 1;
            }
        } else {
            try {
                // The list is cleared even when the page is empty, so an empty reply shows an
                // empty list.
                this.activity.orders.clear();

                if (refreshedOrders != null && refreshedOrders.size() > 0) {
                    this.activity.orders.addAll(refreshedOrders);
                }

                activity.adapter.notifyDataSetChanged();

                activity.listView.onRefreshComplete();
            } catch (Exception e) {

            }
        }
    }

    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
        activity.listView.onRefreshComplete();
        if (refreshMode.equals("onPullUp")) {
            activity.pageNo = activity.pageNo - 1;
        }
    }
}
