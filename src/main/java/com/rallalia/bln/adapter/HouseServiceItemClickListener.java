/*
 * Handles a tap on one service row. It hides the add button on the rows the adapter has bound,
 * shows it on this row, and ends the hosting activity with the chosen offer as the result. The
 * adapter's context must be an Activity, or the casts throw.
 */
package com.rallalia.bln.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallalia.bln.bean.HouseServiceType;
import com.rallalia.bln.common.FormatUtils;

class HouseServiceItemClickListener implements View.OnClickListener {
    final HouseServiceAdapter adapter;
    private final int position;
    private final HouseServiceViewHolder holder;
    private final HouseServiceType type;


    HouseServiceItemClickListener(HouseServiceAdapter adapter, int position, HouseServiceViewHolder holder, HouseServiceType type) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedPosition != null) {
            // The holders are kept in bind order, not by position, so each bound row's button is hidden.
            for (HouseServiceViewHolder bound : adapter.viewHolders) bound.addButton.setVisibility(View.GONE);
        }
        // The adapter's state is updated before the activity finishes, so it matches the tap.
        adapter.selectedPosition = position;
        holder.addButton.setVisibility(View.VISIBLE);

        // The result carries one offer: its id and formatted price as strings, its name, and a
        // count fixed at "1". It is returned with result code 1.
        Intent data = new Intent();
        data.putExtra("rtnIds", type.getId() + "");
        data.putExtra("rtnNames", type.getOfferName());
        data.putExtra("rtnAmounts", FormatUtils.formatDecimal(type.getRealPrice()));
        data.putExtra("rtnNums", "1");

        ((Activity) adapter.context).setResult(1, data);
        ((Activity) adapter.context).finish();

    }
}
