package com.rallalia.bln.ui.house;

import com.rallalia.bln.bean.AdvertList;

import java.util.ArrayList;

import org.xutils.x;

/**
 * Loads the banner adverts. On success it replaces the list, rebuilds the dots and then starts
 * auto-scrolling.
 */
class AdvertCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final HouseHomePageActivity activity;

    AdvertCallback(HouseHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        android.widget.Toast.makeText(x.app(), "cancelled", android.widget.Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Shows the raw exception message as a toast.
        android.widget.Toast.makeText(x.app(), ex.getMessage(), android.widget.Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String json) {
        try {
            com.rallalia.bln.common.ApiResponse result = com.rallalia.bln.common.ApiResponse.parse(json);
            String status = result.getString("status");
            if (status.equals("OK")) {
                ArrayList<com.rallalia.bln.common.ApiResponse> data = result.getObject("advertisementList").getList();
                activity.adverts.clear();
                AdvertList advertList = AdvertList.advertParse(data);
                activity.adverts.addAll(advertList.getAdvertlist());
                activity.advertAdapter.notifyDataSetChanged();
                // Dots are rebuilt before scrolling starts because AutoScrollTask wraps pages by
                // dots.length.
                activity.initDots();
                activity.startAutoScroll();
            }
        } catch (com.rallalia.bln.ApiException e) {
            e.handle(activity);
        }
    }
}
