/*
 * Result handler for a SettingsActivity request that ignores every successful response, whatever
 * its status, and shows the socket-error toast only when the request itself fails.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class SettingsCallback implements ResultListener {
    final SettingsActivity activity;

    SettingsCallback(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
    }

    @Override
    public void onFailure(Throwable ex) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
