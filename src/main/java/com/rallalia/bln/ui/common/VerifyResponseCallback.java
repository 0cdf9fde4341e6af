/*
 * Reports only problems with BindMobileActivity's request. An OK status does nothing, a non-OK
 * status toasts the server message, and a failure toasts the network error; the countdown and
 * button are not touched.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class VerifyResponseCallback implements ResultListener {
    final BindMobileActivity activity;

    VerifyResponseCallback(BindMobileActivity bindMobileActivity) {
        activity = bindMobileActivity;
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
