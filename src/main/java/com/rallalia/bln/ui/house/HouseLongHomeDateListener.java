/*
 * Date-picker callback that writes the chosen date, formatted by FormatUtils.formatDate, into the
 * long-home page's date text.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.ui.widget.DateSelectListener;

import java.util.Date;

class HouseLongHomeDateListener implements DateSelectListener
{
	final HouseLongHomePageActivity activity;


	HouseLongHomeDateListener(HouseLongHomePageActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void onDateSelected(Date date)
	{
		activity.dateText.setText(FormatUtils.formatDate(date));
	}
}
