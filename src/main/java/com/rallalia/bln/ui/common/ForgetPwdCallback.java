/*
 * Handles the server reply to ForgetPwdActivity's save request. An OK status toasts success and
 * closes the screen. A non-OK status toasts the server's message, and a transport failure toasts
 * the network-error string.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class ForgetPwdCallback implements ResultListener {
    final ForgetPwdActivity activity;

    ForgetPwdCallback(ForgetPwdActivity forgetPwdActivity) {
        activity = forgetPwdActivity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            UIHelper.ToastMessage(activity, "保存成功");
            activity.finish();
        } else {
            String msg = response.getString("message");
            UIHelper.ToastMessage(activity, msg);
            // Re-enabling saveButton lets the user correct the input and submit again; the success
            // path closes the screen instead.
            activity.saveButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(Throwable ex) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
        activity.saveButton.setEnabled(true);
    }
}
