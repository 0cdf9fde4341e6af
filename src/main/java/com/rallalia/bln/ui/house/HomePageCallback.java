/*
 * Receives the home page menu reply and passes the entries under "list" to the activity's
 * renderMenu. A non-OK status and a failed request both show the same network error text. The
 * server's own message is never shown here.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;

class HomePageCallback implements ResultListener {
    final HouseHomePageActivity activity;

    HomePageCallback(HouseHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse result) {
        String status = result.getString("status");
        if (status.equals("OK")) {
            ArrayList<ApiResponse> data = result.getObject("list").getList();
            activity.renderMenu(data);
        } else {
            UIHelper.ToastMessage(activity, R.string.socket_exception_error);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
