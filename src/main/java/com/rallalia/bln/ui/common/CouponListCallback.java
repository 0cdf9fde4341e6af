/*
 * Handles the coupon list answer for either the usable-coupon screen or the coupon centre; exactly
 * one of the two activity fields is set, chosen by the constructor. On status OK it parses the
 * rows into that screen's list, refreshes its adapter and ends its pull-to-refresh. Otherwise, and
 * on failure, it shows a toast on whichever screen is set.
 */
package com.rallalia.bln.ui.common;

import android.app.Activity;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.CouponCanUse;
import com.rallalia.bln.bean.CouponCenterInfo;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class CouponListCallback implements ResultListener {
    final CouponCanUseActivity canUseActivity;
    final CouponCenterActivity centerActivity;
    /**
     * The mode the refresh was started with; only "onPullUp" is treated specially.
     */
    private final String refreshMode;

    CouponListCallback(CouponCanUseActivity activity, String refreshMode) {
        this.canUseActivity = activity;
        this.centerActivity = null;
        this.refreshMode = refreshMode;
    }

    CouponListCallback(CouponCenterActivity activity, String refreshMode) {
        this.canUseActivity = null;
        this.centerActivity = activity;
        this.refreshMode = refreshMode;
    }

    private Activity activity() {
        // Returns the screen that is set, so the toasts work for both kinds.
        return canUseActivity != null ? canUseActivity : centerActivity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        String status = response.getString("status");
        if (status.equals("OK")) {
            ArrayList<ApiResponse> rows = response.getObject("couponPromotionList").getList();
            if (canUseActivity != null) {
                // the usable-coupon request sends no page, so every answer is the whole list
                List<CouponCanUse> coupons = CouponCanUse.parse(rows);
                canUseActivity.coupons.clear();
                canUseActivity.coupons.addAll(coupons);
                canUseActivity.couponAdapter.notifyDataSetChanged();
                canUseActivity.couponList.onRefreshComplete();
            } else {
                List<CouponCenterInfo> coupons = CouponCenterInfo.parse(rows);
                // Pull-up appends the next page, so page 1's rows stay and page 2's follow them;
                // any other mode, such as "onPullDown", replaces the list.
                if (!refreshMode.equals("onPullUp")) {
                    centerActivity.coupons.clear();
                }
                centerActivity.coupons.addAll(coupons);
                centerActivity.adapter.notifyDataSetChanged();
                centerActivity.listView.onRefreshComplete();
            }
        } else {
            String message = response.getString("message");
            UIHelper.ToastMessage(activity(), message);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity(), R.string.socket_exception_error);
    }
}
