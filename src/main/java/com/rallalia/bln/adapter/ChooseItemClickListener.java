/*
 * Turns a tap on a choice row into a selection. The row's tag, set by ChooseAdapter.getView, gives
 * the position, which select highlights before the optional listener is told.
 */
package com.rallalia.bln.adapter;

import android.view.View;

class ChooseItemClickListener implements View.OnClickListener {
    final ChooseAdapter adapter;

    ChooseItemClickListener(ChooseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = (Integer) v.getTag();
        adapter.select(adapter.selectedPosition);
        if (adapter.selectListener != null)
            adapter.selectListener.onItemSelected(v, adapter.selectedPosition);
    }
}
