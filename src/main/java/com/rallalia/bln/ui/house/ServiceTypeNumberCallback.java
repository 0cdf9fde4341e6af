/*
 * Handles a service-type list reply for the counted selection screen, using the mode of the load
 * that sent it. A first load or pull-down replaces serviceTypes from "list", and a pull-up appends
 * from "srvUserList.list". The refresh animation is ended on success, on a parse error, on a
 * non-OK status and on a failed request. A failed pull-up also lowers pageNo by one.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.HouseServiceType;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class ServiceTypeNumberCallback implements ResultListener {
    final HouseServiceTypeNumberActivity activity;
    /**
     * The mode is set by the caller: "onPullDown", "onPullUp" or "" for the first load. For any
     * other value, an OK reply changes nothing and does not end the refresh.
     */
    private final String mode;

    ServiceTypeNumberCallback(HouseServiceTypeNumberActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(ApiResponse result) {
        String status = result.getString("status");
        if (status.equals("OK")) {
            if (mode.equals("onPullDown") || mode.equals("")) {
                // The two modes read different paths: "list" here, and "srvUserList.list" for a
                // pull-up.
                ArrayList<ApiResponse> data = result.getObject("list").getList();
                try {
                    activity.serviceTypes.clear();
                    List<HouseServiceType> ls = HouseServiceType.parse(data);
                    activity.serviceTypes.addAll(ls);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                } catch (Exception e) {
                    // Even when parsing fails, the adapter is notified, so it redraws from
                    // serviceTypes as it now stands after the clear above.
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                    UIHelper.ToastMessage(activity, "数据解析失败");
                }
            } else if (mode.equals("onPullUp")) {
                ArrayList<ApiResponse> data = result.getObject("srvUserList").getObject("list").getList();
                try {
                    List<HouseServiceType> ls = HouseServiceType.parse(data);
                    if (ls != null && ls.size() > 0) {
                        activity.serviceTypes.addAll(ls);
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.listView.onRefreshComplete();
                } catch (Exception e) {
                    // Lowering pageNo here rolls back the page step for a pull-up that could not
                    // be parsed. For example, a pull-up that moved pageNo from 2 to 3 sets it back
                    // to 2.
                    activity.pageNo--;
                    activity.listView.onRefreshComplete();
                    UIHelper.ToastMessage(activity, "数据解析失败");
                }
            }
        } else {
            // On a non-OK status the server's message is shown, a pull-up's page is stepped back
            // and the refresh ends.
            if (mode.equals("onPullUp")) activity.pageNo--;
            activity.listView.onRefreshComplete();
            String message = result.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Only a pull-up lowers pageNo; a first load or pull-down leaves it as it was set.
        if (mode.equals("onPullUp")) activity.pageNo--;
        activity.listView.onRefreshComplete();
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
