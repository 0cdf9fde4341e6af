/*
 * Handles the back button on the worker evaluation list; a tap only closes that activity with
 * finish.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.view.OnBackClickListener;

class AuntEvaluateBackListener implements OnBackClickListener {
    final HouseAuntEvaluateActivity activity;

    AuntEvaluateBackListener(HouseAuntEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
