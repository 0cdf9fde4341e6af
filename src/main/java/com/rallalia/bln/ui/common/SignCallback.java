/*
 * Shows the user's sign-in state on SignActivity from a response: the coin count, the sign status,
 * the coin amount for the next sign-in, and an optional notice. Any exception while filling the
 * views shows the socket-error toast, and a non-OK status shows the server's message.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

class SignCallback implements ResultListener {
    final SignActivity activity;

    SignCallback(SignActivity signActivity) {
        activity = signActivity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            try {
                String gold = response.getString("goldCoinsCount");
                activity.myCoinText.setText(gold);
                // Only signStatus "0" takes this branch, which reads coinsBaseToday; any other
                // value reads coinsBaseTomorrow.
                if (response.getString("signStatus").equals("0")) {
                    activity.statusText.setText("未签到");
                    String coins = response.getString("coinsBaseToday");
                    activity.ruleText.setText("今日签到+" + coins + "积分");
                } else {
                    activity.statusText.setText("已签到");
                    String coins = response.getString("coinsBaseTomorrow");
                    activity.ruleText.setText("明日签到+" + coins + "积分");
                }
                // The notice text is replaced only when it is not empty, so an empty notice leaves
                // whatever the view already shows.
                if (!FormatUtils.isEmpty(response.getString("signNotice"))) {
                    activity.noticeText.setText(response.getString("signNotice"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                UIHelper.ToastMessage(activity, R.string.socket_exception_error);
            }
        } else {
            String msg = response.getString("message");
            UIHelper.ToastMessage(activity, msg);
        }

    }

    @Override
    public void onFailure(Throwable ex) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);

    }
}
