/*
 * Loads the notice setting into SettingsActivity. On an OK status it stores isNotice in
 * activity.mode and sets the toggle from it; otherwise it shows the server's message. A failed
 * request shows the socket-error toast.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class SettingsNoticeCallback implements ResultListener {
    final SettingsActivity activity;

    SettingsNoticeCallback(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            activity.mode = response.getInt("isNotice", 1);
            // Only the value 1 checks the toggle; any other value, such as 0 or 2, leaves it
            // unchecked.
            if (activity.mode == 1) {
                activity.noticeToggle.setChecked(true);
            } else {
                activity.noticeToggle.setChecked(false);
            }
        } else {
            UIHelper.ToastMessage(activity, response.getString("message"));
        }
    }

    @Override
    public void onFailure(Throwable ex) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
