/*
 * Binds each coupon to a row that shows its value with a yuan sign, its promotion name, its
 * description, its validity range and its status text. Rows are inflated once and then recycled.
 * Every child view is fetched through ViewHolder.findViewCached before the coupon's values are
 * written into it.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.CouponInfo;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ViewHolder;

import java.util.List;

/**
 * My coupons: value, name, description, validity and status.
 */
public class CouponAdapter extends ArrayAdapter<CouponInfo> {
	/**
	 * The list passed to the constructor; getCount and getView index into it directly.
	 */
	private List<CouponInfo> items;
	private LayoutInflater inflater;
	private int layoutRes;

	public CouponAdapter(Context context, int res, List<CouponInfo> items) {
		super(context, res, items);
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = res;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Inflated with no parent, so the layout_ attributes on the XML root are not applied.
			view = inflater.inflate(this.layoutRes, null);
		}
		CouponInfo info = items.get(position);

		TextView valueText = ViewHolder.findViewCached(view, R.id.my_coupon_list_item_value);
		TextView nameText = ViewHolder.findViewCached(view, R.id.my_coupon_list_item_name);
		TextView descText = ViewHolder.findViewCached(view, R.id.my_coupon_list_item_desc);
		TextView timeText = ViewHolder.findViewCached(view, R.id.my_coupon_list_item_time);
		TextView statusText = ViewHolder.findViewCached(view, R.id.my_coupon_list_item_status);

		valueText.setText("¥" + FormatUtils.formatDecimal(info.getCouponValue()));
		nameText.setText(info.getPromotionName());
		// A description that FormatUtils.isEmpty reports as empty is shown as an empty string.
		descText.setText(FormatUtils.isEmpty(info.getPromotionDes()) ? "" : info.getPromotionDes());
		// Shows the date part of the effect time and the expire time joined by a dash, in the form
		// start-end.
		timeText.setText(FormatUtils.getDatePart(info.getEffectTime()) + "-" + FormatUtils.getDatePart(info.getExpireTime()));
		statusText.setText(FormatUtils.toSafeString(info.getStatusName()));
		return view;
	}
}
