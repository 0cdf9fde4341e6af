/*
 * Closes PromotionCenterActivity when its back control is clicked, by finishing the activity from
 * the OnBackClickListener callback.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class PromotionCenterBackListener implements OnBackClickListener {
    final PromotionCenterActivity activity;

    PromotionCenterBackListener(PromotionCenterActivity promotionCenterActivity) {
        activity = promotionCenterActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
