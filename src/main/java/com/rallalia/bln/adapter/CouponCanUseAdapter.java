/*
 * Lists coupons the user can apply and turns a tap into a choice. getView reuses or creates a
 * CouponCanUseViewHolder, writes value, name, description and validity from the CouponCanUse at
 * that position, and attaches a CouponCanUseClickListener that returns the chosen coupon to the
 * calling screen.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.CouponCanUse;
import com.rallalia.bln.common.FormatUtils;

import java.util.List;

public class CouponCanUseAdapter extends ArrayAdapter {
	private List<CouponCanUse> items = null;
	private LayoutInflater inflater = null;
	private Integer layoutRes = null;
	Context context;

	public CouponCanUseAdapter(Context context, int res, List<CouponCanUse> items) {
		super(context, res, items);
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = res;
	}

	public String getRawItem(int position) {
		return null;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public Object getItem(int position) {
		return getRawItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CouponCanUseViewHolder holder;

		// A new row is inflated with no parent and its child views are looked up once; the holder
		// kept in the tag serves every later reuse of that row.
		if (view == null) {
			view = inflater.inflate(this.layoutRes, null);
			holder = new CouponCanUseViewHolder(this);
			holder.layout = (LinearLayout) view.findViewById(R.id.coupon_can_use_list_item_layout);
			holder.valueText = (TextView) view.findViewById(R.id.coupon_can_use_list_item_value);
			holder.nameText = (TextView) view.findViewById(R.id.coupon_can_use_list_item_name);
			holder.descText = (TextView) view.findViewById(R.id.coupon_can_use_list_item_desc);
			holder.timeText = (TextView) view.findViewById(R.id.coupon_can_use_list_item_time);

			view.setTag(holder);
		} else {
			holder = (CouponCanUseViewHolder) view.getTag();
		}

		// 绑定值
		CouponCanUse info = items.get(position);
		// 行事件
		CouponCanUseClickListener clickListener = new CouponCanUseClickListener(this, info);
		// Replaced on every bind so a recycled row selects the coupon it now shows.
		holder.layout.setOnClickListener(clickListener);

		holder.valueText.setText("¥" + FormatUtils.formatDecimal(info.getCouponValue()));
		holder.nameText.setText(info.getPromotionName());

		// An empty description, as FormatUtils.isEmpty judges it, is written as an empty string.
		holder.descText.setText(FormatUtils.isEmpty(info.getPromotionDes()) ? "" : info.getPromotionDes());

		// Both times must have at least ten characters, or substring throws
		// StringIndexOutOfBoundsException; the first ten of each are joined with a hyphen.
		holder.timeText.setText(info.getEffectTime().substring(0, 10) + "-" + info.getExpireTime().substring(0, 10));

		return view;
	}
}
