/*
 * Turns each string into a centered single-line TextView that is built in code, with no layout
 * resource. getItem returns the string itself. A recycled view is reused by changing only its
 * text.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One tag per string (search history, personal needs); the host handles item clicks.
 */
public class NeedsTagAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> tags;

	public NeedsTagAdapter(Context context, ArrayList<String> tags) {
		this.context = context;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is assumed to be a TextView made by this adapter; the cast holds only while
		// the list recycles views from this adapter.
		TextView tagText = (TextView) convertView;
		if (tagText == null) {
			tagText = new TextView(context);
			tagText.setGravity(Gravity.CENTER);
			tagText.setSingleLine(true);
			// Padding is in raw pixels, not dp.
			tagText.setPadding(10, 10, 10, 10);
		}
		tagText.setText(tags.get(position));
		return tagText;
	}
}
