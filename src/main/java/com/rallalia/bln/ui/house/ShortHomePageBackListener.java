package com.rallalia.bln.ui.house;

import android.view.View;

/**
 * Title-bar back action. It closes the screen without setting a result.
 */
class ShortHomePageBackListener implements com.rallalia.bln.view.OnBackClickListener {
    final HouseShortHomePageActivity activity;

    ShortHomePageBackListener(HouseShortHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
