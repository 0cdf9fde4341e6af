/*
 * Click handler for one coupon-center row that submits a claim. It builds a request from the
 * logged-in customer id and the coupon id and passes it through ApiCalls.cancelWithDialog, handing
 * a CouponClaimCallback the row's info, status icon and progress bar.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.ImageView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.bean.CouponCenterInfo;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.view.MyProgressBarView;

import java.util.HashMap;
import java.util.Map;

class CouponCenterClickListener implements View.OnClickListener {
	final CouponCenterAdapter adapter;

	private final CouponCenterInfo info;

	private final ImageView statusIcon;

	private final MyProgressBarView progressView;

	CouponCenterClickListener(CouponCenterAdapter adapter, CouponCenterInfo info, ImageView statusIcon, MyProgressBarView progressView) {
		this.adapter = adapter;
		this.info = info;
		this.statusIcon = statusIcon;
		this.progressView = progressView;
	}

	public void onClick(View v) {
		// The application object must be an AppContext; getUid() is then called directly on the
		// result of getLoginInfo, so a login is expected to exist.
		AppContext appContext = (AppContext) adapter.context.getApplicationContext();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("custId", appContext.getLoginInfo(adapter.context).getUid());
		params.put("couponId", info.getId());
		ApiCalls.cancelWithDialog("http://www.shop.example:9080/shop_api/api/c/coupon/submitCoupon", params, adapter.context, new CouponClaimCallback(this, statusIcon, info, progressView));

	}
}
