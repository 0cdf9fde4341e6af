/*
 * Handles a sign-in request for SignActivity. On an OK status it shows a success toast and calls
 * loadSignInfo to refresh the displayed state; otherwise it shows the server's message. A failed
 * request shows the socket-error toast.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class SignInCallback implements ResultListener {
    final SignActivity activity;

    SignInCallback(SignActivity signActivity) {
        activity = signActivity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            try {
                UIHelper.ToastMessage(activity, "签到成功");
                // An exception thrown here shows the socket-error toast, even though the server
                // has already accepted the sign-in.
                activity.loadSignInfo();
            } catch (Exception ex) {
                ex.printStackTrace();
                UIHelper.ToastMessage(activity, R.string.socket_exception_error);
            }
        } else {
            String msg = response.getString("message");
            UIHelper.ToastMessage(activity, msg);
        }

    }

    @Override
    public void onFailure(Throwable ex) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
