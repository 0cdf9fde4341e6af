/*
 * Applies one page of addresses from the server to MyAddressActivity's list. The refresh mode
 * given at construction decides the merge: pull-down or an empty mode replaces the whole list, and
 * pull-up appends the page. Every branch ends the pull-to-refresh animation, and every failed
 * pull-up steps pageNo back by one so the page that was asked for is requested again next time.
 */
package com.rallalia.bln.ui.my;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.ContactInfo;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class AddressListCallback implements ResultListener {
    final MyAddressActivity activity;
    private final String refreshMode;

    AddressListCallback(MyAddressActivity activity, String refreshMode) {
        this.activity = activity;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        String status = response.getString("status");
        if (status.equals("OK")) {
            // An empty mode is treated exactly like a pull-down.
            if (refreshMode.equals("onPullDown") || refreshMode.equals("")) {

                ArrayList<ApiResponse> addresses = response.getObject("contactInfoList").getObject("list").getList();
                try {
                    // The list is cleared before parsing, so if parsing throws, the catch below
                    // refreshes the adapter to show an empty list.
                    this.activity.addresses.clear();

                    List<ContactInfo> infos = ContactInfo.parse(addresses);
                    this.activity.addresses.addAll(infos);

                    activity.adapter.notifyDataSetChanged();

                    activity.listView.onRefreshComplete();
                } catch (Exception e) {
                    UIHelper.ToastMessage(activity, "数据解析失败");
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                }

            } else if (refreshMode.equals("onPullUp")) {
                ArrayList<ApiResponse> addresses = response.getObject("contactInfoList").getObject("list").getList();
                try {
                    List<ContactInfo> infos = ContactInfo.parse(addresses);
                    // An empty page adds nothing but still counts as loaded, so pageNo keeps its
                    // increased value.
                    if (infos != null && infos.size() > 0) {
                        activity.addresses.addAll(infos);
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.listView.onRefreshComplete();
                } catch (Exception e) {
                    activity.listView.onRefreshComplete();
                    // Undoes the increment made before the request: with pageNo at 3 a pull-up
                    // asks for 4, and on failure pageNo goes back to 3 so the next pull-up asks
                    // for 4 again.
                    activity.pageNo = activity.pageNo - 1;
                }
            }
        } else {
            String message = response.getString("message");
            UIHelper.ToastMessage(activity, message);
            activity.listView.onRefreshComplete();
            // Pull-down needs no rollback because the refresh listener already reset pageNo to 1.
            if (refreshMode.equals("onPullUp")) {
                activity.pageNo = activity.pageNo - 1;
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
        activity.listView.onRefreshComplete();
        if (refreshMode.equals("onPullUp")) {
            activity.pageNo = activity.pageNo - 1;
        }
    }
}
