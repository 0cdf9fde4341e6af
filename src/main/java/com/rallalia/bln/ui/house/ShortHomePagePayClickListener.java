package com.rallalia.bln.ui.house;

import android.content.DialogInterface;

import java.util.Map;

/**
 * Confirm button. It closes the dialog, then opens the pre-payment screen with the parameters
 * captured when the dialog was built.
 */
class ShortHomePagePayClickListener implements android.content.DialogInterface.OnClickListener {
    final HouseShortHomePageActivity activity;
    private final Map params;

    ShortHomePagePayClickListener(HouseShortHomePageActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        com.rallalia.bln.common.UIHelper.showHouseOrderPayBefore(activity, params);
    }
}
