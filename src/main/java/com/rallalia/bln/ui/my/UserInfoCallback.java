/*
 * Shows the user's profile on MyInfoActivity once the server replies: an OK reply is parsed into a
 * User and handed to showUserInfo, an error reply toasts the server message, and a network failure
 * toasts the generic error.
 */
package com.rallalia.bln.ui.my;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.R;
import com.rallalia.bln.bean.User;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class UserInfoCallback implements ResultListener {
    final MyInfoActivity activity;

    UserInfoCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        String status = response.getString("status");
        if (status.equals("OK")) {
            try {
                User user = User.parse(response.getObject("cust"));

                activity.showUserInfo(user);

            } catch (ApiException e) {
                // A User.parse failure shows the same generic network error toast, and
                // showUserInfo is not called, so the screen keeps whatever it showed before.
                e.printStackTrace();
                UIHelper.ToastMessage(activity, R.string.socket_exception_error);
            }

        } else {
            String message = response.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
