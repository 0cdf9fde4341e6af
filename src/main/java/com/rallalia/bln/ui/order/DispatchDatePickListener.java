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
	public void onDatePicked(int index, int index2, int index3) {
		String acceptDate = activity.dayNames.get(index)+activity.periodLists.get(index).get(index2);
		activity.acceptDateText.setText(acceptDate);
		String date = activity.dispatchSpanList.get(index).getDay();
		DispatchSpanDate dispatchSpanDate = activity.dispatchSpanList.get(index).getDispatchSpanDateList().get(index2);
		activity.expectBeginTime = date+" "+dispatchSpanDate.getBegin_time();
		activity.expectEndTime = date+" "+dispatchSpanDate.getEnd_time();
	}

}
