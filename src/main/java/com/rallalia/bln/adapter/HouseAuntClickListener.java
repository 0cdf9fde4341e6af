/*
 * Holds a HouseAuntAdapter and one aunt. onClick passes the adapter's context and the aunt's id to
 * UIHelper.showHouseAuntDetail.
 */
package com.rallalia.bln.adapter;

import android.view.View;

import com.rallalia.bln.bean.HouseAunt;
import com.rallalia.bln.common.UIHelper;

/**
 * Aunt row click: opens her detail with the reserve button shown.
 */
class HouseAuntClickListener implements View.OnClickListener {
    final HouseAuntAdapter adapter;
    private final HouseAunt aunt;

    HouseAuntClickListener(HouseAuntAdapter adapter, HouseAunt aunt) {
        this.adapter = adapter;
        this.aunt = aunt;
    }

    @Override
    public void onClick(View v) {
        UIHelper.showHouseAuntDetail(adapter.context, aunt.getId(), 1);
    }
}
