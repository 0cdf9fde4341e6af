/*
 * xUtils callback for the coupon centre's advert request. onSuccess parses the JSON and, on status
 * OK, swaps in the new adverts, refreshes the pager and rebuilds the dots; other statuses change
 * nothing. Cancelled and failed requests only show a long toast on the application context.
 */
package com.rallalia.bln.ui.common;

import android.widget.Toast;

import com.rallalia.bln.ApiException;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * Loads the coupon centre banner: replaces the adverts and rebuilds the dots.
 */
class CouponAdvertCallback implements CommonCallback<String> {
    final CouponCenterActivity activity;

    CouponAdvertCallback(CouponCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(CancelledException cex) {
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
        try {
            ApiResponse result = ApiResponse.parse(json);
            if (result.getString("status").equals("OK")) {
                ArrayList<ApiResponse> data = result.getObject("advertisementList").getList();
                // Cleared and refilled in place, so the pager adapter keeps the same list;
                // initDots runs after the new adverts are in and the pager has been told.
                activity.adverts.clear();
                activity.adverts.addAll(AdvertList.advertParse(data).getAdvertlist());
                activity.pagerAdapter.notifyDataSetChanged();
                activity.initDots();
            }
        } catch (ApiException e) {
            // Errors from parsing or reading the answer are shown on this screen through the
            // exception.
            e.showError(activity);
        }
    }
}
