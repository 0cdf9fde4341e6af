/*
 * Updates PromotionCenterActivity's pull-to-refresh list from one server page, writing to the
 * activity's items, adapter and listView. The rows are parsed into MsgCenterNotice objects and
 * only their push titles are kept.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.bean.MsgCenterNotice;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;

/**
 * Handles one page of promotion messages: their titles replace the list ("onPullDown" or empty)
 * or are appended ("onPullUp"); the refresh ends either way.
 */
class PromotionCenterCallback implements ResultListener {
    final PromotionCenterActivity activity;
    private final String direction;

    PromotionCenterCallback(PromotionCenterActivity promotionCenterActivity, String direction) {
        activity = promotionCenterActivity;
        this.direction = direction;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            // The rows sit two levels down, under custPromotionList and then list.
            ArrayList<ApiResponse> rows = response.getObject("custPromotionList").getObject("list").asList();
            // equals is called on direction, so it must not be null. With 10 titles shown, an
            // onPullUp page of 5 rows gives 15 titles; any other direction gives 5.
            if (!direction.equals("onPullUp")) {
                activity.items.clear();
            }
            for (MsgCenterNotice notice : MsgCenterNotice.parse(rows)) {
                activity.items.add(notice.getPushTitle());
            }
            // The adapter must be told after items changes, or the list keeps drawing the old
            // rows.
            activity.adapter.notifyDataSetChanged();
        } else {
            UIHelper.ToastMessage(activity, response.getString("message"));
        }
        // Runs after both branches, so the refresh indicator also stops on a server error.
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailure(Throwable ex) {
        // A failure leaves items as they were.
        activity.listView.onRefreshComplete();
        UIHelper.ToastMessage(activity, com.rallalia.bln.R.string.socket_exception_error);
    }
}
