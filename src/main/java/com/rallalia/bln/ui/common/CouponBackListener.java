/*
 * Finishes the CouponCenterActivity given to its constructor each time onBackClick runs; the
 * clicked view is not used.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class CouponBackListener implements OnBackClickListener {
    final CouponCenterActivity activity;

    CouponBackListener(CouponCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View v) {
        activity.finish();
    }
}
