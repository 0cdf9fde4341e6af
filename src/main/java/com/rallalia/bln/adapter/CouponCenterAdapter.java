/*
 * Binds the coupon-center list: each row shows a coupon's value, name, description and validity, a
 * bar of how much of its stock is claimed, and a status icon for claimed or sold out. Child views
 * come from ViewHolder.findViewCached on every bind rather than from a holder class. Each row gets
 * a CouponCenterClickListener carrying that row's info, status icon and progress bar.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.CouponCenterInfo;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ViewHolder;
import com.rallalia.bln.view.MyProgressBarView;

import java.math.BigDecimal;
import java.util.List;

public class CouponCenterAdapter extends ArrayAdapter {
	private List<CouponCenterInfo> items = null;
	private LayoutInflater inflater = null;
	private Integer layoutRes = null;
	Context context;

	public CouponCenterAdapter(Context context, int res, List<CouponCenterInfo> items) {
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

		// Only a null convertView is inflated; a recycled row keeps its views and is rebound
		// below.
		if (view == null) {
			view = inflater.inflate(this.layoutRes, null);
		}

		// 绑定值
		CouponCenterInfo info = items.get(position);

		TextView valueText = ViewHolder.findViewCached(view, R.id.coupon_center_list_item_value);
		TextView nameText = ViewHolder.findViewCached(view, R.id.coupon_center_list_item_name);
		TextView descText = ViewHolder.findViewCached(view, R.id.coupon_center_list_item_desc);
		TextView timeText = ViewHolder.findViewCached(view, R.id.coupon_center_list_item_time);
		ImageView statusIcon = ViewHolder.findViewCached(view, R.id.coupon_center_list_item_status_img);
		LinearLayout mainLayout = ViewHolder.findViewCached(view, R.id.coupon_center_list_item_layout_main);
		MyProgressBarView progressView = ViewHolder.findViewCached(view, R.id.coupon_center_list_item_progress);

		valueText.setText("¥" + FormatUtils.formatDecimal(info.getCouponValue()));
		nameText.setText(info.getPromotionName());
		descText.setText(FormatUtils.isEmpty(info.getPromotionDes()) ? "" : info.getPromotionDes());
		// Each time must have at least ten characters; the first ten have every hyphen replaced by
		// a dot and are joined with " - ".
		timeText.setText(info.getEffectTime().substring(0, 10).replaceAll("-", ".") + " - " + info.getExpireTime().substring(0, 10).replaceAll("-", "."));

		// 百分比
		BigDecimal having = new BigDecimal(info.getHavingAmount());
		// Amount must be nonzero, since BigDecimal.divide by zero throws ArithmeticException.
		BigDecimal all = new BigDecimal(info.getAmount());// 总量
		// Claimed share is (amount - having) / amount, rounded half-down to two places, times 100,
		// then rounded to a whole number. Example: amount 8, having 1 gives 7/8 = 0.875, rounded
		// to 0.87, so 87; amount 300, having 1 gives 0.9966, which rounds to 1.00, so 100.
		int progress = all.subtract(having).divide(all, 2, BigDecimal.ROUND_HALF_DOWN).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

		progressView.setProgress(progress);

		// 状态显示
		if (info.getIsGained() > 0) {// 已领取
			statusIcon.setBackgroundResource(R.drawable.ico_ylq);
		} else if (progress == 100) {
			// Checked after the claimed state, so a claimed coupon keeps that icon even when
			// progress is 100.
			statusIcon.setBackgroundResource(R.drawable.ico_yqg);
		} else {
			// Resource 0 clears the background, so a recycled row loses its old icon.
			statusIcon.setBackgroundResource(0);
		}

		// The row's icon and bar are passed along so the claim callback can reach this row's
		// views.
		CouponCenterClickListener clickListener = new CouponCenterClickListener(this, info, statusIcon, progressView);
		mainLayout.setOnClickListener(clickListener);

		return view;
	}
}
