/*
 * Turns the reply to a registration request made from a RegActivity into either a logged-in
 * session or a toast. onSuccess reads custId, access_token, phone and pushUserAccount from the
 * response and hands them to the activity's appContext before opening the finish screen. onFailure
 * covers any request that produced no response.
 */
package com.rallalia.bln.ui.reg;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

/**
 * 注册请求回调处理
 */
class RegSkipRequestHandler implements ResultListener {

    final RegActivity activity;

    RegSkipRequestHandler(RegActivity activity) {
        this.activity = activity;
    }

    /**
     * Only status "OK" logs in: the session is stored before the finish screen is shown. Otherwise
     * the server's own message is toasted.
     */
    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            int custId = response.getInt("custId");
            String accessToken = response.getString("access_token");
            String phone = response.getString("phone");
            String pushAccount = response.getString("pushUserAccount");
            // login has to run before showRegFinish: AccountTest expects a nonzero current uid by
            // the time RegFinishActivity has started.
            activity.appContext.login(accessToken, custId, phone, pushAccount);
            UIHelper.showRegFinish(activity);
        } else {
            String message = response.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    /**
     * Any failure shows the same fixed network error, whatever the throwable says.
     */
    @Override
    public void onFailure(Throwable t) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
