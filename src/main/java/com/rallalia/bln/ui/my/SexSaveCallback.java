/*
 * Handles the reply to saving the user's sex: an OK reply returns the activity's sexText under the
 * extra "rtnSex" with result code 5 and closes the screen, while an error or a network failure
 * only shows a toast and leaves the screen open.
 */
package com.rallalia.bln.ui.my;

import android.content.Intent;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class SexSaveCallback implements ResultListener {
    final MySexActivity activity;

    SexSaveCallback(MySexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            Intent intent = new Intent();
            intent.putExtra("rtnSex", activity.sexText);
            activity.setResult(5, intent);
            activity.finish();
        } else {
            String message = response.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
