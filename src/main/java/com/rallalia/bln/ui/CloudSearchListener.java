/*
 * Takes the first point from a cloud search result and makes it the current community: its address
 * becomes the header title and is saved with the community id as the communityId and
 * communityaddress config values. Null or empty results, and all detail results, change nothing.
 */
package com.rallalia.bln.ui;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;

class CloudSearchListener implements CloudListener {
    final HomeFragment fragment;

    CloudSearchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onGetDetailSearchResult(DetailSearchResult result, int errorCode) {
    }

    public void onGetSearchResult(CloudSearchResult result, int errorCode) {
        if ((result != null) && (result.poiList != null) && (result.poiList.size() > 0)) {
            CloudPoiInfo cloudPoiInfo = result.poiList.get(0);
            String address = cloudPoiInfo.address;
            HomeFragment.setHeadTitle(address);
            Object rawCommunityId = cloudPoiInfo.extras.get("community_id");
            // A missing community_id extra is stored as "0".
            String communityId = rawCommunityId == null ? "0" : rawCommunityId.toString();
            fragment.appContext.setConfigValue("communityId", communityId);
            fragment.appContext.setConfigValue("communityaddress", address);
        }
    }
}
