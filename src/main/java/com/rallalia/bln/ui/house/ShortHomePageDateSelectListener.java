/*
 * When a day and a time period are picked, shows them together as one label and stores the chosen
 * span's begin and end times on the activity. index1 is used for dayNames, periodsList and
 * dispatchSpanList alike, so those three lists must line up. index2 chooses the period within that
 * day, and index3 is not used.
 */
package com.rallalia.bln.ui.house;

import com.rallalia.bln.bean.DispatchSpanDate;
import com.rallalia.bln.ui.picker.OnDatePickedListener;

import java.util.ArrayList;
import java.util.List;

class ShortHomePageDateSelectListener implements OnDatePickedListener {
    final HouseShortHomePageActivity activity;

    ShortHomePageDateSelectListener(HouseShortHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int index1, int index2, int index3) {
        // With no days, or a day without periods, there is no span to pick.
        if (index1 >= activity.periodsList.size() || index2 >= activity.periodsList.get(index1).size()) return;
        String dayStr = activity.dayNames.get(index1);
        ArrayList<String> periods = activity.periodsList.get(index1);
        String periodStr = periods.get(index2);
        activity.dateText.setText(dayStr + periodStr);
        String day = activity.dispatchSpanList.get(index1).getDay();
        List<DispatchSpanDate> dispatchSpanDateList = activity.dispatchSpanList.get(index1).getDispatchSpanDateList();
        DispatchSpanDate date = dispatchSpanDateList.get(index2);
        // Each stored time is the span's day string and its begin or end time, joined by a single
        // space.
        activity.expectBeginTime = day + " " + date.getBegin_time();
        activity.expectEndTime = day + " " + date.getEnd_time();
    }
}
