package com.rallalia.bln.ui.common;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;

import com.rallalia.bln.MainActivity;
import com.rallalia.bln.common.UIHelper;

class PaySuccessCountDownTimer extends CountDownTimer {
    final PaySuccessActivity activity;
    /**
     * %d receives whole seconds left; the grey font tag takes effect through Html.fromHtml.
     */
    private String format = "<font color='#7E7F80'>(%d)秒后自动跳转,请稍等</font>";

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public PaySuccessCountDownTimer(PaySuccessActivity paySuccessActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = paySuccessActivity;
    }

    @Override
    public void onFinish() {
        // orderType picks where to go once the countdown ends; any other value leaves this screen
        // showing.
        if (activity.orderType.equals("10026-10")) {
            UIHelper.showMyMarketOrder(activity, 1);
        } else if (activity.orderType.equals("10026-20") || activity.orderType.equals("10026-30")) {
            UIHelper.showMyHousetOrder(activity);
        } else if (activity.orderType.equals("10026-40")) {
            activity.appContext.setConfigValue("isRefreshMyFragment", "true");
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("frameIndex", 3);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows 2.
        activity.msgText.setText(Html.fromHtml(String.format(
                format, millisUntilFinished / 1000)));
    }
}
