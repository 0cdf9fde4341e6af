/*
 * Loads a page of house orders into MyHouseOrderActivity. Pull-down or an empty mode replaces the
 * orders with the parsed page, and pull-up appends the page when it is not empty. Parse errors in
 * either mode show a parse failure toast. Failed pull-ups decrement pageNo so the next pull-up
 * asks for the same page, and the refresh animation is stopped in every outcome.
 */
package com.rallalia.bln.ui.my;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.HousOrderList;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class HouseOrderListCallback implements ResultListener {
    final MyHouseOrderActivity activity;
    private final String refreshMode;

    HouseOrderListCallback(MyHouseOrderActivity activity, String refreshMode) {
        this.activity = activity;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        String status = response.getString("status");
        if (status.equals("OK")) {
            if (refreshMode.equals("onPullDown") || refreshMode.equals("")) {

                ArrayList<ApiResponse> orders = response.getObject("orderInfoList").getObject("list").getList();
                try {
                    // Clearing before parsing means a parse exception leaves an emptied list,
                    // which the catch still pushes to the adapter.
                    this.activity.orders.clear();
                    List<HousOrderList> infos = HousOrderList.parse(orders);
                    this.activity.orders.addAll(infos);

                    activity.adapter.notifyDataSetChanged();

                    activity.listView.onRefreshComplete();

                } catch (Exception e) {
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                    UIHelper.ToastMessage(activity, "数据解析失败");
                }

            } else if (refreshMode.equals("onPullUp")) {
                ArrayList<ApiResponse> orders = response.getObject("orderInfoList").getObject("list").getList();
                try {
                    List<HousOrderList> infos = HousOrderList.parse(orders);
                    // Nothing is added for an empty page, yet pageNo keeps its new value, so a
                    // later pull-up asks for the page after it.
                    if (infos != null && infos.size() > 0) {
                        activity.orders.addAll(infos);
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.listView.onRefreshComplete();
                } catch (Exception e) {
                    // Example: a pull-up from page 4 asked for 5, and this sets pageNo back to 4.
                    activity.pageNo--;
                    activity.listView.onRefreshComplete();
                    UIHelper.ToastMessage(activity, "数据解析失败");
                }
            }
        } else {
            if (refreshMode.equals("onPullUp")) activity.pageNo--;
            activity.listView.onRefreshComplete();
            String message = response.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Pull-down sets pageNo to 1 itself, so only pull-up needs this rollback.
        if (refreshMode.equals("onPullUp")) activity.pageNo--;
        activity.listView.onRefreshComplete();
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
