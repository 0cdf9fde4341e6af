/*
 * Lists contact addresses, one row per ContactInfo. Rows are recycled from convertView, and their
 * child views are found through ViewHolder.findViewCached. Every field goes through
 * FormatUtils.toSafeString before it is shown. A fresh AddressItemClickListener on each bind
 * either returns the address to the caller or opens it for editing. sector is passed on to the
 * edit screen.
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
import com.rallalia.bln.bean.ContactInfo;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ViewHolder;

import java.util.List;

/**
 * Address rows: receiver, mobile, community and address, and the default mark (is_default "0").
 */
public class AddressAdapter extends ArrayAdapter<ContactInfo> {
	private List<ContactInfo> items;
	private LayoutInflater inflater;
	private int layoutRes;
	Context context;
	int sector;

	public AddressAdapter(Context context, int res, List<ContactInfo> items, int sector) {
		super(context, res, items);
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = res;
		this.sector = sector;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Inflated with no parent, so the root layout params of the row resource are not
			// applied against the list.
			view = inflater.inflate(this.layoutRes, null);
		}
		ContactInfo info = items.get(position);

		LinearLayout layout = ViewHolder.findViewCached(view, R.id.my_address_list_item_layout);
		TextView nameText = ViewHolder.findViewCached(view, R.id.my_address_list_item_name);
		TextView mobileText = ViewHolder.findViewCached(view, R.id.my_address_list_item_mobile);
		TextView addressText = ViewHolder.findViewCached(view, R.id.my_address_list_item_address);
		TextView defaultText = ViewHolder.findViewCached(view, R.id.my_address_list_item_default);

		nameText.setText(FormatUtils.toSafeString(info.getName()));
		mobileText.setText(FormatUtils.toSafeString(info.getMobile()));
		addressText.setText(FormatUtils.toSafeString(info.getCommunityName()) + FormatUtils.toSafeString(info.getAddress()));
		// Only the exact string "0" shows the mark; null or any other value hides it. Setting the
		// visibility on every bind stops a recycled row from keeping the previous row's mark.
		defaultText.setVisibility("0".equals(info.getIsDefault()) ? View.VISIBLE : View.GONE);

		// A new listener on each bind ties the click to this row's current info, so a recycled row
		// never opens the item it showed before.
		layout.setOnClickListener(new AddressItemClickListener(this, info));
		return view;
	}
}
