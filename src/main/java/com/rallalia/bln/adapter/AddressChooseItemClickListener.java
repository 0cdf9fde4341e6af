/*
 * Handles a tap on any row of an AddressChooseAdapter. It reads the row position from the title's
 * tag and stores it through setSelectedPosition, so the value and position change together and the
 * list redraws. Then it passes the tapped view and position to the outside listener, if one is
 * set.
 */
package com.rallalia.bln.adapter;

import android.view.View;
import android.widget.TextView;

import com.rallalia.bln.R;

class AddressChooseItemClickListener implements View.OnClickListener {
	final AddressChooseAdapter adapter;

	AddressChooseItemClickListener(AddressChooseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The search starts at the tapped row layout, so the title found is the one in that same
		// row, holding the position getView set on it.
		TextView titleText = (TextView)v.findViewById(R.id.choose_layout_item_title);
		// v is the row layout. The position comes from the tag getView put on its title.
		this.adapter.selectedPosition = (Integer) titleText.getTag();
		// 还是调用该方法，确保selectedPosition同selectedValue同时赋值
		adapter.setSelectedPosition(adapter.selectedPosition);
		if (adapter.onItemClickListener != null) {
			// The outside callback runs after the adapter has stored the new selection and
			// refreshed.
			adapter.onItemClickListener.onItemClick(v, adapter.selectedPosition);
		}
	}
}
