/*
 * Shows a list of CheckInfo items, one text cell per item. Each cell is styled as selected or
 * unselected by the item's checked flag. Apart from the list it was given, the adapter keeps no
 * state between calls.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.CheckInfo;

import java.util.ArrayList;

public class CheckInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<CheckInfo> checkInfos;
	private Context context;

	public CheckInfoAdapter(Context context, ArrayList<CheckInfo> checkInfos) {
		super();
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.checkInfos = checkInfos;
	}

	@Override
	public int getCount() {
		return checkInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the CheckInfo, so callers must index the list they
		// passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled view is ignored and a fresh layout is inflated on every call, so a cell
		// never carries styling from an earlier row.
		convertView = inflater.inflate(R.layout.house_user_exp_grid_list_item, null);
		CheckInfo checkInfo = checkInfos.get(position);
		TextView valText = (TextView) convertView.findViewById(R.id.house_user_exp_grid_list_item_val);
		// Both branches set the same description. Only the background drawable and the text colour
		// differ: black when checked, the hint colour otherwise.
		if (checkInfo.isChecked()) {
			valText.setText(checkInfo.getDes());
			valText.setBackground(context.getResources().getDrawable(R.drawable.service_exp_selected));
			valText.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			valText.setText(checkInfo.getDes());
			valText.setBackground(context.getResources().getDrawable(R.drawable.service_exp_unselect));
			valText.setTextColor(context.getResources().getColor(R.color.hint_text));
		}

		return convertView;
	}

}
