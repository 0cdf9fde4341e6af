/*
 * Finishes the CouponCanUseActivity given to its constructor each time onClick runs; the clicked
 * view is not used.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class CouponBackClickListener implements OnBackClickListener {
    final CouponCanUseActivity activity;

    CouponBackClickListener(CouponCanUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
