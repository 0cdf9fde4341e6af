/*
 * Back handler for the pre-payment screen's title bar; clicking back simply finishes that
 * activity.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

/**
 * 返回点击事件
 */
class PayBeforeBackListener implements OnBackClickListener {

    final HouseOrderPayBeforeActivity activity;

    PayBeforeBackListener(HouseOrderPayBeforeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
