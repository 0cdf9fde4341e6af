/*
 * Lists the offer lines of an order. Each line is held as one string and split into name, quantity
 * and amount columns.
 */
package com.rallalia.bln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallalia.bln.R;

import java.util.ArrayList;

public class HouseOrderOfferAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String> items;
	public HouseOrderOfferAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}
	@Override
	public int getCount() {
		return this.items.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so nothing carries over
		// from a recycled row.
		View item = inflater.inflate(R.layout.house_order_offer_list_item, null);
		TextView nameView = (TextView) item.findViewById(R.id.house_order_offer_list_item_name);
		TextView numView = (TextView) item.findViewById(R.id.house_order_offer_list_item_num);
		TextView amountView = (TextView) item.findViewById(R.id.house_order_offer_list_item_amount);
		// Each entry holds "name;num;amount"
		String parts[] = items.get(position).split(";");
		// Every entry needs three parts, and split drops trailing empty strings, so "Rice;2;" has
		// only two. Example: "Rice;2;10.00" fills the views with Rice, 2 and 10.00.
		nameView.setText(parts[0]);
		numView.setText(parts[1]);
		amountView.setText(parts[2]);
		return item;
	}

}
