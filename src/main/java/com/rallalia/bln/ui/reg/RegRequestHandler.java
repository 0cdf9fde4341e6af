/*
 * Handles the registration request result. A response whose status is OK logs the user in on the
 * shared AppContext using the returned customer id, access token, phone and push account, then
 * opens the registration-finished screen. Any other status shows the server's message as a toast,
 * and a failed request shows a fixed connection-error toast.
 */
package com.rallalia.bln.ui.reg;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

/**
 * 注册请求回调处理
 */
class RegRequestHandler implements ResultListener {

    final RegActivity activity;

    RegRequestHandler(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            int custId = response.getInt("custId");
            String accessToken = response.getString("access_token");
            String phone = response.getString("phone");
            String pushAccount = response.getString("pushUserAccount");
            // Login is stored before navigation, so the next screen already sees the logged-in
            // state.
            activity.appContext.login(accessToken, custId, phone, pushAccount);
            UIHelper.showRegFinish(activity);
        } else {
            String message = response.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
