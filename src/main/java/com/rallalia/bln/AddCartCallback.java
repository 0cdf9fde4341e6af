/*
 * Reports the result of an add-to-cart request. A reply whose status is not "OK" shows the
 * server's message as a toast, and a failed request shows the socket error text. An "OK" reply
 * does nothing more.
 */
package com.rallalia.bln;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class AddCartCallback implements ResultListener {
    final AppContext app;

    AddCartCallback(AppContext app) {
        this.app = app;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (!response.getString("status").equals("OK")) {
            UIHelper.ToastMessage(app, response.getString("message"));
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        UIHelper.ToastMessage(app, R.string.socket_exception_error);
    }
}
