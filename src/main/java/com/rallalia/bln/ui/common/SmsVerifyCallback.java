/*
 * Reports only problems for SmsVerifyActivity's request: an OK status does nothing here, a non-OK
 * status shows the server's message, and a failed request shows the socket-error toast.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class SmsVerifyCallback implements ResultListener {
    final SmsVerifyActivity activity;

    SmsVerifyCallback(SmsVerifyActivity smsVerifyActivity) {
        activity = smsVerifyActivity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (!response.getString("status").equals("OK")) {
            String msg = response.getString("message");
            UIHelper.ToastMessage(activity, msg);
        }

    }

    @Override
    public void onFailure(Throwable ex) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);

    }
}
