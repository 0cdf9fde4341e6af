/*
 * Closes MsgCenterReplyActivity when its back control is clicked, by finishing the activity from
 * the OnBackClickListener callback.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class MsgCenterReplyBackListener implements OnBackClickListener {
    final MsgCenterReplyActivity activity;

    MsgCenterReplyBackListener(MsgCenterReplyActivity msgCenterReplyActivity) {
        activity = msgCenterReplyActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
