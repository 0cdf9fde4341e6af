/*
 * Reports the outcome of the birth date change: an OK reply is silent, an error reply toasts the
 * server message, and a network failure toasts the generic error, all shown on the activity
 * reached through the owning listener.
 */
package com.rallalia.bln.ui.my;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class ChangeInfoCallback implements ResultListener {
    final BirthDatePickedListener owner;

    ChangeInfoCallback(BirthDatePickedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        String status = response.getString("status");
        if (!status.equals("OK")) {
            String message = response.getString("message");
            UIHelper.ToastMessage(owner.activity, message);
        }

    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(owner.activity, R.string.socket_exception_error);
    }
}
