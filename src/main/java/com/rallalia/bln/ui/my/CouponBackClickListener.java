/*
 * Closes the coupon screen when its back control is tapped, by finishing the MyCouponActivity
 * passed in.
 */
package com.rallalia.bln.ui.my;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class CouponBackClickListener implements OnBackClickListener {
    final MyCouponActivity activity;

    CouponBackClickListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
