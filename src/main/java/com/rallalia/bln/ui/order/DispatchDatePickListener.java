/*
 * Applies a picked day and period. It shows the day name joined with the period label, and stores
 * the span's start and end on the activity as the day, a space, then the time. The same two
 * indexes address dayNames, periodLists and dispatchSpanList, so those lists must line up entry
 * for entry. option3 is not used.
 */
package com.rallalia.bln.ui.order;

import com.rallalia.bln.bean.DispatchSpanDate;
import com.rallalia.bln.ui.picker.OnDatePickedListener;

class DispatchDatePickListener implements OnDatePickedListener
{
	final OrderConfirmActivity activity;
	DispatchDatePickListener(OrderConfirmActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onDatePicked(int dayIndex, int periodIndex, int option3) {
		String acceptDate = activity.dayNames.get(dayIndex)+activity.periodLists.get(dayIndex).get(periodIndex);
		activity.acceptDateText.setText(acceptDate);
		String date = activity.dispatchSpanList.get(dayIndex).getDay();
		DispatchSpanDate dispatchSpanDate = activity.dispatchSpanList.get(dayIndex).getDispatchSpanDateList().get(periodIndex);
		activity.expectBeginTime = date+" "+dispatchSpanDate.getBegin_time();
		activity.expectEndTime = date+" "+dispatchSpanDate.getEnd_time();
	}

}
