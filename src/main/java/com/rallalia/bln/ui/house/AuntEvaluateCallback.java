/*
 * Handles a reply for the evaluation list, using the mode of the load that sent it. A first load
 * or pull-down replaces the activity's evaluates list, and a pull-up appends the next page. Both
 * refresh the adapter and end the pull-to-refresh animation. A non-OK status shows the server
 * message, and a failed request shows a network error toast.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.HouseAuntEvaluate;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class AuntEvaluateCallback implements ResultListener {
    final HouseAuntEvaluateActivity activity;
    /**
     * The mode is set by the caller: "onPullDown", "onPullUp" or "" for the first load. Any other
     * value makes an OK reply change nothing.
     */
    private final String mode;

    AuntEvaluateCallback(HouseAuntEvaluateActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(ApiResponse result) {
        String status = result.getString("status");
        if (status.equals("OK")) {
            // Both modes read the same offercommentList.list path in the reply.
            if (mode.equals("onPullDown") || mode.equals("")) {
                ArrayList<ApiResponse> data = result.getObject("offercommentList").getObject("list").getList();
                try {
                    activity.evaluates.clear();
                    List<HouseAuntEvaluate> ls = HouseAuntEvaluate.parse(data);
                    activity.evaluates.addAll(ls);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                } catch (Exception e) {
                }
            } else if (mode.equals("onPullUp")) {
                ArrayList<ApiResponse> data = result.getObject("offercommentList").getObject("list").getList();
                try {
                    List<HouseAuntEvaluate> ls = HouseAuntEvaluate.parse(data);
                    // An empty or null page adds nothing, but the refresh is still ended below so
                    // the list stops its loading state.
                    if (ls != null && ls.size() > 0) {
                        activity.evaluates.addAll(ls);
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.listView.onRefreshComplete();
                } catch (Exception e) {
                }
            }
        } else {
            String message = result.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
