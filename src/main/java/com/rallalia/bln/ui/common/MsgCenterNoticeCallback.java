/*
 * Handles the result of a notice-list request for MsgCenterNoticeActivity according to the mode
 * string the request was made with. A pull-down or empty mode replaces activity.notices with the
 * parsed rows, and a pull-up appends them. Every path ends the list's refresh animation. A pull-up
 * that fails steps pageNo back, undoing the increment made by MsgCenterNoticeRefreshListener, so
 * the next pull-up asks for the same page again.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.bean.MsgCenterNotice;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class MsgCenterNoticeCallback implements ResultListener {
    final MsgCenterNoticeActivity activity;
    private final String mode;

    MsgCenterNoticeCallback(MsgCenterNoticeActivity msgCenterNoticeActivity, String mode) {
        activity = msgCenterNoticeActivity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {//成功
            // An empty mode is handled like a pull-down, as a load that replaces the whole list.
            if (mode.equals("onPullDown") || mode.equals("")) {
                // The rows are read before the try, so only clearing, parsing and refreshing fall
                // under its catch.
                ArrayList<ApiResponse> rows = response.getObject("custNoticeList").getObject("list").asList();
                try {
                    // The list is cleared before parsing, so a parse failure leaves it empty, and
                    // the catch still notifies the adapter so the empty list is shown.
                    activity.notices.clear();
                    List<MsgCenterNotice> data = MsgCenterNotice.parse(rows);
                    activity.notices.addAll(data);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                } catch (Exception ex) {
                    UIHelper.ToastMessage(activity, "数据解析失败");
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                }
            } else if (mode.equals("onPullUp")) {
                ArrayList<ApiResponse> rows = response.getObject("custNoticeList").getObject("list").asList();
                try {

                    List<MsgCenterNotice> data = MsgCenterNotice.parse(rows);
                    // An empty page adds nothing, but pageNo stays advanced.
                    if (data != null && data.size() > 0) {
                        activity.notices.addAll(data);
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.listView.onRefreshComplete();

                } catch (Exception ex) {
                    UIHelper.ToastMessage(activity, "数据解析失败");
                    activity.listView.onRefreshComplete();
                    // For example, if the pull-up moved pageNo from 2 to 3 and parsing fails,
                    // pageNo goes back to 2.
                    activity.pageNo = activity.pageNo - 1;
                }
            }
        } else {//错误
            // A non-OK status shows the server message and ends the refresh; the list is left as
            // it is, and a pull-up's page number is stepped back.
            String msg = response.getString("message");
            UIHelper.ToastMessage(activity, msg);
            activity.listView.onRefreshComplete();
            if (mode.equals("onPullUp")) {
                activity.pageNo = activity.pageNo - 1;
            }
        }

    }

    @Override
    public void onFailure(Throwable ex) {
        // If the request itself fails, the socket-error toast is shown and the refresh ends; the
        // list is left as it is.
        UIHelper.ToastMessage(activity, com.rallalia.bln.R.string.socket_exception_error);
        activity.listView.onRefreshComplete();
        if (mode.equals("onPullUp")) {
            activity.pageNo = activity.pageNo - 1;
        }

    }
}
