/*
 * Handles the server's answer to saving a mobile number. On status OK it stores the number,
 * returns it to the caller and closes the screen; otherwise it shows the reason and lets the user
 * try again.
 */
package com.rallalia.bln.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class BindResponseCallback implements ResultListener {
    final BindMobileActivity activity;

    BindResponseCallback(BindMobileActivity bindMobileActivity) {
        activity = bindMobileActivity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            UIHelper.ToastMessage(activity, "保存成功");
            AppContext.getInstance().setConfigValue("user.phone", activity.mobile);
            // The caller receives the saved number under "rtnMobile" together with RESULT_OK.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("rtnMobile", activity.mobile));
            activity.finish();
        } else {
            String msg = response.getString("message");
            UIHelper.ToastMessage(activity, msg);
            // Both failure paths re-enable the save button, so another save can be sent.
            activity.saveButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(Throwable ex) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
        activity.saveButton.setEnabled(true);
    }
}
