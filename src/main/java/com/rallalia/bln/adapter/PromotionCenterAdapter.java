/*
 * Relies entirely on ArrayAdapter, which writes each string into the row. ArrayAdapter throws
 * IllegalStateException if the layout's root is not a TextView.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Promotion titles: the row layout is a TextView that shows each title.
 */
public class PromotionCenterAdapter extends ArrayAdapter<String> {

	public PromotionCenterAdapter(Context context, int layoutRes, List<String> items) {
		super(context, layoutRes, items);
	}
}
