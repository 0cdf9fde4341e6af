/*
 * Closes MsgCenterActivity when its back control is clicked, by finishing the activity from the
 * OnBackClickListener callback.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class MsgCenterBackListener implements OnBackClickListener {
    final MsgCenterActivity activity;

    MsgCenterBackListener(MsgCenterActivity msgCenterActivity) {
        activity = msgCenterActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
