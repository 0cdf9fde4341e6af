/*
 * Puts one page of coupon promotions from the server into MyCouponActivity's list and ends the
 * pull-to-refresh state. Pull-down or an empty mode replaces the list, and pull-up appends. A
 * pull-up that fails in any way rolls pageNo back by one so that page is requested again.
 */
package com.rallalia.bln.ui.my;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.CouponInfo;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;
import java.util.List;

class CouponListCallback implements ResultListener {
    final MyCouponActivity activity;
    private final String refreshMode;

    CouponListCallback(MyCouponActivity activity, String refreshMode) {
        this.activity = activity;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        String status = response.getString("status");
        if (status.equals("OK")) {
            if (refreshMode.equals("onPullDown") || refreshMode.equals("")) {

                ArrayList<ApiResponse> coupons = response.getObject("myCouponPromotionList").getObject("list").getList();
                try {
                    // The list is emptied before parsing; unlike the other list callbacks here, a
                    // parse error shows no toast and just displays the emptied list.
                    this.activity.coupons.clear();
                    List<CouponInfo> infos = CouponInfo.parse(coupons);
                    this.activity.coupons.addAll(infos);

                    activity.adapter.notifyDataSetChanged();

                    activity.listView.onRefreshComplete();

                } catch (Exception e) {
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                }

            } else if (refreshMode.equals("onPullUp")) {
                ArrayList<ApiResponse> coupons = response.getObject("myCouponPromotionList").getObject("list").getList();
                try {
                    List<CouponInfo> infos = CouponInfo.parse(coupons);
                    // A null or empty page is skipped so the adapter is not notified for nothing;
                    // pageNo still stays advanced.
                    if (infos != null && infos.size() > 0) {
                        activity.coupons.addAll(infos);
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.listView.onRefreshComplete();
                } catch (Exception e) {
                    activity.listView.onRefreshComplete();
                    // With pageNo raised from 1 to 2 for this pull-up, a parse error sets it back
                    // to 1.
                    activity.pageNo = activity.pageNo - 1;
                }
            }
        } else {
            String message = response.getString("message");
            UIHelper.ToastMessage(activity, message);
            activity.listView.onRefreshComplete();
            // A server error on pull-up also returns pageNo to the last page that loaded.
            if (refreshMode.equals("onPullUp")) {
                activity.pageNo = activity.pageNo - 1;
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
        activity.listView.onRefreshComplete();
        if (refreshMode.equals("onPullUp")) {
            activity.pageNo = activity.pageNo - 1;
        }
    }
}
