package com.rallalia.bln.ui.house;

import android.content.DialogInterface;

import com.rallalia.bln.common.UIHelper;

import java.util.Map;

/**
 * Handles a dialog button by dismissing the dialog first, then opening the pay-before order
 * screen. The screen is opened for the activity with the params map given when this listener was
 * created.
 */
class ShortHomePagePayClickListener implements DialogInterface.OnClickListener {
    final HouseShortHomePageActivity activity;
    private final Map params;

    ShortHomePagePayClickListener(HouseShortHomePageActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UIHelper.showHouseOrderPayBefore(activity, params);
    }
}
