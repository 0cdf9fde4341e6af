/*
 * Closes MsgCenterOnSaleActivity when its back control is clicked, by finishing the activity from
 * the OnBackClickListener callback.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class MsgCenterOnSaleBackListener implements OnBackClickListener {
    final MsgCenterOnSaleActivity activity;

    MsgCenterOnSaleBackListener(MsgCenterOnSaleActivity msgCenterOnSaleActivity) {
        activity = msgCenterOnSaleActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
