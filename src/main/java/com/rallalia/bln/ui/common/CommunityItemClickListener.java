/*
 * Returns the community tapped in the chooser's right-hand list, by id and by name, through the
 * chooser's returnAddress.
 */
package com.rallalia.bln.ui.common;

import android.view.View;

import com.rallalia.bln.adapter.OnChooseItemClickListener;
import com.rallalia.bln.bean.Community;

/**
 * A tapped community is returned to the screen that opened the chooser.
 */
class CommunityItemClickListener implements OnChooseItemClickListener {
    final AddressChooserActivity activity;

    CommunityItemClickListener(AddressChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The shown label can carry the text 不限, which is removed so the name matches a community;
        // position indexes communityNames.
        String name = activity.communityNames.get(position).replace("不限", "");
        Community community = activity.findCommunity(name);
        activity.returnAddress(String.valueOf(community.getCommunity_id()), community.getCommunity_name());
    }
}
