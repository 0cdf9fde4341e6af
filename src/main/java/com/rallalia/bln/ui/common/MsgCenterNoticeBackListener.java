/*
 * Closes MsgCenterNoticeActivity when its back control is clicked, by finishing the activity from
 * the OnBackClickListener callback.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class MsgCenterNoticeBackListener implements OnBackClickListener {
    final MsgCenterNoticeActivity activity;

    MsgCenterNoticeBackListener(MsgCenterNoticeActivity msgCenterNoticeActivity) {
        activity = msgCenterNoticeActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
