/*
 * Fills the right-hand list with the communities of the county tapped on the left.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.adapter.OnChooseItemClickListener;

/**
 * A tapped county shows its communities in the right list.
 */
class CountyItemClickListener implements OnChooseItemClickListener {
    final AddressChooserActivity activity;

    CountyItemClickListener(AddressChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.communityNames.clear();
        // communitiesByCounty is indexed like the county list, so position 2 loads the third
        // county's names; the list is emptied first so nothing of the previous county remains.
        activity.communityNames.addAll(activity.communitiesByCounty.get(position));
        // The first community is highlighted again after each county change.
        activity.communityAdapter.setSelectedPosition(0);
        activity.communityAdapter.notifyDataSetChanged();
    }
}
