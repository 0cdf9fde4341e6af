/*
 * Bundles the views of one order row, its text fields and its action buttons, together with a
 * reference to the HouseOrderAdapter that owns it.
 */
package com.rallalia.bln.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Filled once per inflated row in HouseOrderAdapter.getView and kept as the row tag.
 */
class HouseOrderViewHolder {
	/**
	 * Fixed at construction, so each holder belongs to one adapter.
	 */
	final HouseOrderAdapter adapter;

	LinearLayout layout;
	ImageView icon;
	TextView serviceName;
	TextView status;
	TextView orderNo;
	TextView paymentType;
	TextView time;
	TextView address;
	Button cancelBtn;
	Button viewAuntBtn;
	Button confirmBtn;
	Button evaluateBtn;
	Button payBtn;

	HouseOrderViewHolder(HouseOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
