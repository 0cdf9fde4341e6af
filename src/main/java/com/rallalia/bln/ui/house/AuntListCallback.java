/*
 * Handles a reply for the house worker list, using the mode of the load that sent it. A first load
 * or pull-down replaces the activity's aunts list, and a pull-up appends the next page. Both
 * refresh the adapter and end the pull-to-refresh animation. A non-OK status shows the server
 * message, and a failed request shows a network error toast.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.HouseAunt;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class AuntListCallback implements ResultListener {
    final HouseAuntListActivity activity;
    /**
     * The mode is set by the caller: "onPullDown", "onPullUp" or "" for the first load. Any other
     * value makes an OK reply change nothing.
     */
    private final String mode;

    AuntListCallback(HouseAuntListActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(ApiResponse result) {
        String status = result.getString("status");
        if (status.equals("OK")) {
            if (mode.equals("onPullDown") || mode.equals("")) {
                // Both modes read the same houseUserList.list path in the reply.
                ArrayList<ApiResponse> data = result.getObject("houseUserList").getObject("list").getList();
                try {
                    activity.aunts.clear();
                    List<HouseAunt> ls = HouseAunt.parse(data);
                    activity.aunts.addAll(ls);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                } catch (Exception e) {
                }
            } else if (mode.equals("onPullUp")) {
                ArrayList<ApiResponse> data = result.getObject("houseUserList").getObject("list").getList();
                try {
                    List<HouseAunt> ls = HouseAunt.parse(data);
                    // An empty or null page adds nothing, but the refresh is still ended below so
                    // the list stops its loading state.
                    if (ls != null && ls.size() > 0) {
                        activity.aunts.addAll(ls);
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
