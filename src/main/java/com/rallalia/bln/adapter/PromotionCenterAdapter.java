package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Placeholder rows: the row layout is inflated and nothing is bound.
 */
public class PromotionCenterAdapter extends ArrayAdapter<String> {
	private LayoutInflater inflater;
	private int layoutRes;

	public PromotionCenterAdapter(Context context, int layoutRes, List<String> items) {
		super(context, layoutRes, items);
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, parent, false);
		}
		return convertView;
	}
}
