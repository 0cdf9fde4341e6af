/*
 * A back click calls OrderDetailActivity's goBack rather than finish, so the activity decides how
 * to leave.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class OrderDetailBackListener implements OnBackClickListener {

    final OrderDetailActivity activity;

    OrderDetailBackListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
