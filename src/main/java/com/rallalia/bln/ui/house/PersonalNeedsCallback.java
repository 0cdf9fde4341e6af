/*
 * Fills the personal needs tag grid from the server reply. On status OK each name in
 * experienceList is appended to the activity's tags. Then a new NeedsTagAdapter over that same
 * list is set on the grid, and item clicks later read tags by position.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.NeedsTagAdapter;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;

class PersonalNeedsCallback implements ResultListener {

    final HousePersonalNeedsActivity activity;

    PersonalNeedsCallback(HousePersonalNeedsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if(response.getString("status").equals("OK")) {
            ApiResponse needsNode = response.getNode("experienceList");
            ArrayList<ApiResponse> needs = needsNode.getNodeList();
            for(int i=0; i<needs.size(); i++) {
                ApiResponse node = needs.get(i);
                activity.tags.add(node.getString("name"));
            }
            // The cast only succeeds if tags is an ArrayList at runtime.
            activity.adapter = new NeedsTagAdapter(activity, (ArrayList<String>) activity.tags);
            activity.tagGrid.setAdapter(activity.adapter);
        } else {
            // A non-OK status shows the generic socket error, not the server's message.
            UIHelper.ToastMessage(activity, R.string.socket_exception_error);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
