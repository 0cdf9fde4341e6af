/*
 * Opens a service home screen when one menu entry is tapped. The entry's type chooses between the
 * long-service and short-service screens, and either one gets the entry's integer id as a string.
 * Any other type does nothing.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.UIHelper;

class HomePageItemClickListener implements View.OnClickListener {
    final HouseHomePageActivity activity;
    private final ApiResponse item;

    HomePageItemClickListener(HouseHomePageActivity activity, ApiResponse item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String type = item.getString("type");
        if (type.equals("10029-10")) {
            UIHelper.showHouseLongServiceHome(activity, String.valueOf(item.getInt("id")));
        } else if (type.equals("10029-20")) {
            UIHelper.showHouseShortServiceHome(activity, String.valueOf(item.getInt("id")));
        }
    }
}
