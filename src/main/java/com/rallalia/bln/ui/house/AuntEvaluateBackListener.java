package com.rallalia.bln.ui.house;

import android.view.View;

/**
 * Title-bar back action. It closes the screen without setting a result.
 */
class AuntEvaluateBackListener implements com.rallalia.bln.view.OnBackClickListener {
    final HouseAuntEvaluateActivity activity;

    AuntEvaluateBackListener(HouseAuntEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
