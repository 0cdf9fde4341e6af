/*
 * Toggles the checked flag of the tapped service item and redraws the grid. The position indexes
 * checkInfos directly, so the adapter must be built over that same list, as the data callback
 * does.
 */
package com.rallalia.bln.ui.house;

import android.view.View;
import android.widget.AdapterView;

import com.rallalia.bln.bean.CheckInfo;

class HouseLongHomeItemClickListener implements AdapterView.OnItemClickListener
{
	final HouseLongHomePageActivity activity;


	HouseLongHomeItemClickListener(HouseLongHomePageActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		CheckInfo info = activity.checkInfos.get(position);
		if (info.isChecked()){
			info.setChecked(false);
		}
		else{
			info.setChecked(true);
		}
		activity.checkInfoAdapter.notifyDataSetChanged();
	}
}
