/*
 * Shows each product type's name in a centered TextView that is built in code. getItem returns the
 * ProductType at that position. A recycled label is reused by changing only its text.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallalia.bln.bean.ProductType;

import java.util.List;

/**
 * One label per product type in the category popup.
 */
public class ProductTypeAdapter extends BaseAdapter {
	private Context context;
	private List<ProductType> types;

	public ProductTypeAdapter(Context context, List<ProductType> types) {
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
