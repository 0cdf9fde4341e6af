/*
 * Back-button handler that closes the second evaluate screen by finishing the activity, sending no
 * request.
 */
package com.rallalia.bln.ui.order;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class FinishActivityListener implements OnBackClickListener {

    final OrderEvaluate2Activity activity;

    FinishActivityListener(OrderEvaluate2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
