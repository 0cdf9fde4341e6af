/*
 * Handles the reply to a verification-code request made from a RegActivity. A status of OK does
 * nothing visible, any other status toasts the server's message, and a failed request toasts the
 * fixed socket error string.
 */
package com.rallalia.bln.ui.reg;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class SmsCodeCallback implements ResultListener {

    final RegActivity activity;

    SmsCodeCallback(RegActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (!response.getString("status").equals("OK")) {
            String msg = response.getString("message");
            UIHelper.ToastMessage(activity, msg);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
