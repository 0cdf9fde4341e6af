/*
 * Loads the advert list for the home page banner from a JSON reply delivered through the xUtils
 * callback. An "OK" reply replaces the activity's adverts, refreshes the adapter, rebuilds the dot
 * indicators and starts auto-scrolling, in that order. Cancellation and errors only show a long
 * toast.
 */
package com.rallalia.bln.ui.house;

import android.widget.Toast;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.x;

class AdvertCallback implements Callback.CommonCallback<String> {
    final HouseHomePageActivity activity;

    AdvertCallback(HouseHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String json) {
        // ApiResponse.parse and its getters can throw ApiException, which is handed back with the
        // activity so the screen can report it.
        try {
            ApiResponse result = ApiResponse.parse(json);
            String status = result.getString("status");
            if (status.equals("OK")) {
                ArrayList<ApiResponse> data = result.getObject("advertisementList").getList();
                // Clearing first means the list holds only this reply's adverts and never mixes
                // them with an earlier load.
                activity.adverts.clear();
                AdvertList advertList = AdvertList.advertParse(data);
                activity.adverts.addAll(advertList.getAdvertlist());
                activity.advertAdapter.notifyDataSetChanged();
                // The dots are rebuilt only after the adverts and adapter are updated, and before
                // auto-scrolling starts.
                activity.initDots();
                activity.startAutoScroll();
            }
        } catch (ApiException e) {
            e.handle(activity);
        }
    }
}
