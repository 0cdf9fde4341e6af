/*
 * Callback of the city's community list request. On status OK it appends the parsed communities,
 * builds the region lists, and selects a preset region when the chooser has one; any other status
 * is shown as a toast.
 */
package com.rallalia.bln.ui.common;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.Community;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

/**
 * Fills the county and community lists from the community list of the city.
 */
class CommunityResponseCallback implements ResultListener {
    final AddressChooserActivity activity;

    CommunityResponseCallback(AddressChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getString("status").equals("OK")) {
            // Appended, not replaced, so the list holds whatever it had before plus this answer.
            activity.communities.addAll(Community.communityListParse(response.getObject("list").getList()));
            activity.setupRegionLists(activity, activity.communities);
            // An empty selectedText means there is nothing to preselect; otherwise that text is
            // selected under the "全城" county.
            if (!activity.selectedText.equals("")) {
                activity.selectRegion("全城", activity.selectedText);
            }
        } else {
            UIHelper.ToastMessage(activity, response.getString("message"));
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
