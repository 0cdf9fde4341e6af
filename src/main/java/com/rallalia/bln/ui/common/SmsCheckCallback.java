/*
 * Receives the server's verdict on the code submitted from SmsVerifyActivity. An OK status swaps
 * in ForgetPwdActivity; any other status toasts the server message and keeps the user on the code
 * screen.
 */
package com.rallalia.bln.ui.common;

import android.content.Intent;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class SmsCheckCallback implements ResultListener {
    final SmsVerifyActivity activity;

    SmsCheckCallback(SmsVerifyActivity smsVerifyActivity) {
        activity = smsVerifyActivity;
    }

    /**
     * A verified code opens the new pay password screen in place of this one.
     */
    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            activity.startActivity(new Intent(activity, ForgetPwdActivity.class));
            // Finishing after starting the next screen removes the verification screen from the
            // back stack, so back from the new screen skips it.
            activity.finish();
        } else {
            UIHelper.ToastMessage(activity, response.getString("message"));
        }
    }

    @Override
    public void onFailure(Throwable ex) {
        // A failure only toasts, and the typed code stays in place for another try.
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
