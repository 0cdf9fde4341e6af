/*
 * Fills the short-service home screen from its reply. On an "OK" status it parses and shows the
 * dispatch spans, fills the location and contact fields, and stores the service's id, name, icon,
 * detail link, minimum price and payment type on the activity. The record's is_display flag then
 * decides the next step. Either the service-content picker stays visible with its hint and
 * is_number mode, or it is hidden and the first service offer becomes a preset choice with a count
 * of 1. Other statuses and failed requests show a network error text.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.DispatchSpanList;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import java.util.ArrayList;

import org.xutils.x;

class ShortHomePageCallback implements ResultListener {
    final HouseShortHomePageActivity activity;

    ShortHomePageCallback(HouseShortHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse result) {
        String status = result.getString("status");
        if (status.equals("OK")) {
            ApiResponse data = result.getObject("dispatchSpanList");
            activity.dispatchSpanList = DispatchSpanList.parse(data);
            activity.showDispatchSpan();
            ApiResponse record = result.getObject("record");
            String communityName = result.getString("communityName");
            ApiResponse contactInfo = result.getObject("contactInfo");
            // The community name and address are joined with no separator, so "Park" and "No. 5"
            // give "ParkNo. 5"; an empty address leaves just the community name.
            activity.locationText.setText(communityName + (FormatUtils.isEmpty(contactInfo.getString("address")) ? "" : contactInfo.getString("address")));
            activity.nameText.setText(contactInfo.getString("name"));
            activity.mobileText.setText(contactInfo.getString("mobile"));
            activity.contactInfoId = contactInfo.getString("id");
            activity.serviceId = record.getString("id");
            activity.serviceName = record.getString("service_name");
            activity.titleView.setTitle(activity.serviceName);
            x.image().bind(activity.bannerImg, record.getString("img_path"), ImageUtils.DEFAULT_OPTIONS);
            activity.serviceIco = record.getString("module_img_path");
            activity.detailUrl = record.getString("detail_path");
            String desc = record.getString("des");
            // The des value is shown after a fixed price prefix as given, with no formatting.
            activity.descLeftText.setText("价格：" + desc);
            activity.minAmount = record.getString("min_price");
            activity.paymentType = record.getString("payment_type");
            if (record.getInt("is_display") == 1) {
                activity.serviceTypeHint = record.getString("service_content_prompt");
                activity.serviceTypeText.setHint(activity.serviceTypeHint);
                activity.serviceTypeMode = record.getInt("is_number");
            } else {
                activity.serviceTypeLayout.setVisibility(View.GONE);
                ArrayList<ApiResponse> serviceOfferList = result.getObject("serviceOfferList").getList();
                // With no offers, nothing is preset, so serviceTypeIds, serviceTypeAmounts,
                // serviceTypeNums and orderAmount keep whatever values they already held.
                if (serviceOfferList.size() > 0) {
                    ApiResponse serviceOffer = serviceOfferList.get(0);
                    activity.serviceTypeIds = serviceOffer.getString("id");
                    activity.serviceTypeAmounts = serviceOffer.getString("real_price");
                    activity.serviceTypeNums = "1";
                    // The order amount is the offer's real_price unchanged, which matches the
                    // preset count of 1.
                    activity.orderAmount = serviceOffer.getString("real_price");
                }
            }
        } else {
            UIHelper.ToastMessage(activity, R.string.socket_exception_error);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
