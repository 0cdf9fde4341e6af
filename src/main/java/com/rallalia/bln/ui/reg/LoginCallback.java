/*
 * Handles the login reply for the phone and verification-code step of RegActivity. A failed status
 * or an unregistered number stops before login: the server message is toasted, or the flow moves
 * to the password step. Otherwise the token, customer id, phone and push account are stored
 * through AppContext.login. The activity's loginType then chooses the next screen.
 */
package com.rallalia.bln.ui.reg;

import android.content.Intent;

import com.rallalia.bln.MainActivity;
import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.SearchActivity;

class LoginCallback implements ResultListener {

    final RegActivity activity;

    LoginCallback(RegActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        String status = response.getString("status");

        String regStatus = response.getString("regstatus");

        if (!status.equals("OK") || regStatus.equals("noreg")) {
            String msg = response.getString("message");
            // An unregistered number ("noreg") with an empty message moves to step 2 so the user
            // can set a password; a non-empty message is only toasted.
            if ("noreg".endsWith(regStatus)) {
                if (msg.equals("")) {
                    activity.showStep(2);
                } else {
                    UIHelper.ToastMessage(activity, msg);
                }
            } else {
                UIHelper.ToastMessage(activity, msg);
            }

            return;
        }

        // 登录成功
        int uid = response.getInt("custId");
        String appKey = response.getString("access_token");
        String loginPhone = response.getString("phone");
        String pushUserAccount = response.getString("pushUserAccount");
        activity.appContext.login(appKey, uid, loginPhone, pushUserAccount);

        // loginType 2 reopens search with a refresh flag. Type 1 marks the My tab for refresh and
        // returns to MainActivity on the saved frameIndex. Type 3, or any other value, just closes
        // this screen.
        if (activity.loginType == 2) {
            Intent iSearch = new Intent(
                    activity, SearchActivity.class);
            iSearch.putExtra("refresh", true);
            activity.startActivity(iSearch);
        } else if (activity.loginType == 1) {
            activity.appContext.setConfigValue("isRefreshMyFragment", "true");
            Intent iHome = new Intent(activity,
                    MainActivity.class);
            iHome.putExtra("frameIndex", activity.frameIndex);
            activity.startActivity(iHome);
        } else if (activity.loginType == 3) {
            activity.finish();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
