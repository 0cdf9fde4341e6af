/*
 * Drives the get-verification-code button during its cooldown: each tick locks the button and
 * shows the remaining seconds, and onFinish restores the plain label and makes it clickable again.
 */
package com.rallalia.bln.ui.reg;

import android.os.CountDownTimer;
import android.text.Html;

import com.rallalia.bln.R;

/**
 * 验证码定时器
 */
class VerifyCodeTimer extends CountDownTimer {

    final RegActivity activity;
    private String textTemplate;

    public VerifyCodeTimer(RegActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        // The %d slot before the label is filled with seconds on each tick, all in grey through
        // Html.fromHtml.
        textTemplate = "<font color='#7E7F80'>(%d)" + activity.getString(R.string.reg_get_verifyCode) + "</font>";
    }

    @Override
    public void onFinish() {
        activity.getVerifyCodeButton.setText(activity.getString(R.string.reg_get_verifyCode));
        activity.getVerifyCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getVerifyCodeButton.setClickable(false);
        // Integer division drops the fraction: 59999 ms becomes "(59)".
        String text = String.format(textTemplate, millisUntilFinished / 1000);
        activity.getVerifyCodeButton.setText(Html.fromHtml(text));
    }
}
