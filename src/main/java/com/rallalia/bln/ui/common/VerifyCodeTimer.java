/*
 * Counts down on the get-code button of either BindMobileActivity or SmsVerifyActivity; both
 * constructors store that activity's getCodeButton and the same template. Each tick blocks clicks
 * and shows the seconds left. onFinish restores the plain label and clicks.
 */
package com.rallalia.bln.ui.common;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.Button;

import com.rallalia.bln.R;

/**
 * 验证码定时器
 */
class VerifyCodeTimer extends CountDownTimer {

    final Button button;
    private String textTemplate;

    VerifyCodeTimer(BindMobileActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        button = activity.getCodeButton;
        textTemplate = "<font color='#7E7F80'>(%d)" + activity.getString(R.string.reg_get_verifyCode) + "</font>";
    }

    VerifyCodeTimer(SmsVerifyActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        button = activity.getCodeButton;
        textTemplate = "<font color='#7E7F80'>(%d)" + activity.getString(R.string.reg_get_verifyCode) + "</font>";
    }

    @Override
    public void onFinish() {
        button.setText(R.string.reg_get_verifyCode);
        button.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Seconds are truncated: 42,700 ms left gives 42, shown as (42) before the label.
        // Html.fromHtml applies the template's font colour.
        button.setText(Html.fromHtml(String.format(textTemplate, millisUntilFinished / 1000)));
    }
}
