/*
 * Caches the views of one service row so a recycled row skips findViewById. The adapter fills the
 * fields after inflating, and the click listener toggles addButton.
 */
package com.rallalia.bln.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HouseServiceViewHolder {
    public LinearLayout layout;
    public ImageView image;
    public TextView name;
    public TextView price;
    public TextView unit;
    public ImageView addButton;
    final HouseServiceAdapter adapter;

    HouseServiceViewHolder(HouseServiceAdapter adapter) {
        this.adapter = adapter;
    }
}
