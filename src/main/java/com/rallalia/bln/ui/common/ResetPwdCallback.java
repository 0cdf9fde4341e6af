/*
 * Handles the server reply to ResetPwdActivity's save request. An OK status toasts success and
 * closes the screen. A non-OK status toasts the server's message, and a transport failure toasts
 * the network-error string.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class ResetPwdCallback implements ResultListener {
    final ResetPwdActivity activity;

    ResetPwdCallback(ResetPwdActivity resetPwdActivity) {
        activity = resetPwdActivity;
    }

    @Override
    public void onSuccess(ApiResponse response) {

        if (response.getString("status").equals("OK")) {
            UIHelper.ToastMessage(activity, "保存成功");
            // On success the screen closes, so the save button stays disabled.
            activity.finish();
        } else {
            String msg = response.getString("message");
            UIHelper.ToastMessage(activity, msg);
            // Every error path re-enables the save button so the user can retry.
            activity.saveButton.setEnabled(true);
        }

    }

    @Override
    public void onFailure(Throwable ex) {
        // A transport failure leaves the screen open, and re-enabling saveButton allows a retry
        // just as the error branch does.
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
        activity.saveButton.setEnabled(true);

    }
}
