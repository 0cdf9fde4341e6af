/*
 * Holds the five views of a usable-coupon row, filled once by CouponCanUseAdapter when the row is
 * inflated and then reused through the row's tag.
 */
package com.rallalia.bln.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CouponCanUseViewHolder {
	final CouponCanUseAdapter adapter;

	/** 行外层 */
	public LinearLayout layout;
	/** 金额 */
	public TextView valueText;
	/** 优惠券名称 */
	public TextView nameText;
	/** 备注 */
	public TextView descText;
	/** 有效期 */
	public TextView timeText;

	CouponCanUseViewHolder(CouponCanUseAdapter adapter) {
		this.adapter = adapter;
	}

}
