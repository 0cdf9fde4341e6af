/*
 * Handles a dialog button by only dismissing that dialog; the short-service home screen is left
 * unchanged.
 */
package com.rallalia.bln.ui.house;

import android.content.DialogInterface;

class ShortHomePageDismissListener implements DialogInterface.OnClickListener {
    final HouseShortHomePageActivity activity;

    ShortHomePageDismissListener(HouseShortHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
