/*
 * Picks the user's community from a server community list and shows it in the home header. A match
 * from matchCommunity is used as is. When nothing matches, or the match has id 0, the community
 * nearest the known location is chosen; with no location, the default one is chosen instead, and
 * the choice is saved to config.
 */
package com.rallalia.bln.ui;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.Community;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.List;

class CommunityLocateCallback implements ResultListener {
    final HomeFragment fragment;

    CommunityLocateCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(ApiResponse response) {
        // A non-OK status leaves the title and config untouched and shows no message.
        if (response.getString("status").equals("OK")) {
            List communityList = Community.communityListParse(response.getChild("list").asList());
            Community community = fragment.appContext.matchCommunity(communityList);
            if ((community == null) || (community.getCommunity_id() == 0)) {
                if (fragment.latLng == null) {
                    community = fragment.appContext.findDefaultCommunity(communityList);
                } else {
                    community = fragment.appContext.findNearestCommunity(fragment.latLng, communityList);
                }
                // Config is written only on the fallback path; a direct match only updates the
                // title.
                if (community != null) {
                    fragment.appContext.setConfigValue("communityId", String.valueOf(community.getCommunity_id()));
                    fragment.appContext.setConfigValue("communityaddress", community.getCommunity_name());
                    HomeFragment.setHeadTitle(community.getCommunity_name());
                }
            } else {
                HomeFragment.setHeadTitle(community.getCommunity_name());
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(fragment.getActivity(), R.string.socket_exception_error);
    }
}
