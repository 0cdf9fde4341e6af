/*
 * Counts down on the registration-finished screen, rewriting the jump message with the seconds
 * left on each tick and calling UIHelper.showMy when the time runs out.
 */
package com.rallalia.bln.ui.reg;

import android.os.CountDownTimer;

import com.rallalia.bln.R;
import com.rallalia.bln.common.UIHelper;

/**
 * 跳转层定时器
 */
class JumpCountdownTimer extends CountDownTimer {

    final RegFinishActivity activity;

    JumpCountdownTimer(RegFinishActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        UIHelper.showMy(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Every capital N in the message resource is replaced by the whole seconds left, so 4999
        // ms shows 4.
        activity.jumpMsgView.setText(activity.getResources().getString(R.string.reg_finish_jump_msg).replaceAll("N", (millisUntilFinished / 1000) + ""));
    }
}
