/*
 * Shows each promotion type's name in a centered TextView that is built in code. getItem returns
 * the PromotionType at that position. A recycled label is reused by changing only its text.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallalia.bln.bean.PromotionType;

import java.util.List;

/**
 * One label per promotion type in the promotion popup.
 */
public class PromotionAdapter extends BaseAdapter {
	private Context context;
	private List<PromotionType> types;

	public PromotionAdapter(Context context, List<PromotionType> types) {
		this.context = context;
		this.types = types;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is assumed to be a TextView made by this adapter; the cast holds only while
		// the list recycles views from this adapter.
		TextView label = (TextView) convertView;
		if (label == null) {
			label = new TextView(context);
			label.setGravity(Gravity.CENTER);
			// Padding is in raw pixels, 10 on the sides and 20 above and below.
			label.setPadding(10, 20, 10, 20);
		}
		label.setText(types.get(position).getName());
		return label;
	}
}
