/*
 * Back handler for the order evaluation screen's title bar; clicking back finishes the evaluation
 * activity directly.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

/**
 * 标题返回点击事件
 */
class OrderEvaluateBackListener implements OnBackClickListener {

    final HouseOrderEvaluateActivity activity;

    OrderEvaluateBackListener(HouseOrderEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
