/*
 * Row click for the coupon picker: it hands the chosen coupon back to the Activity that started
 * the picker, with result code 1, and closes it.
 */
package com.rallalia.bln.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallalia.bln.bean.CouponCanUse;

class CouponCanUseClickListener implements View.OnClickListener {
	final CouponCanUseAdapter adapter;

	private final CouponCanUse coupon;

	CouponCanUseClickListener(CouponCanUseAdapter adapter, CouponCanUse coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public void onClick(View v) {
		// 设置返回值，结束自己
		Intent data = new Intent();
		// The id goes out as a String, so the receiver must read it with getStringExtra;
		// description and amount keep their own types.
		data.putExtra("rtnId", coupon.getAitemId()+"");
		data.putExtra("rtnDes", coupon.getPromotionDes());
		data.putExtra("rtnAmount", coupon.getCouponValue());
		((Activity) adapter.context).setResult(1, data);// 设置返回值
		((Activity) adapter.context).finish();// 结束自己
	}

}
