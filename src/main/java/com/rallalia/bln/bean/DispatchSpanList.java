/*
 * Builds a list of days, each with its own list of time spans, from a nested ApiResponse. The
 * outer list supplies the days, and each day's "dispatchList" object supplies that day's spans.
 * parse walks the outer list and hands each element to parseDispatchSpan. That method sets day and
 * dayname, then appends DispatchSpanDate entries to the list the constructor created.
 */
package com.rallalia.bln.bean;

import com.rallalia.bln.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class DispatchSpanList extends Entity {

    private static final long serialVersionUID = 1L;

    private String day;
    private String dayname;
    private List<DispatchSpanDate> dispatchSpanDateList;

    public DispatchSpanList() {
        // The list is created here because there is no setter for it, and parseDispatchSpan adds
        // to it through the getter.
        this.dispatchSpanDateList = new ArrayList();
    }

    public static List<DispatchSpanList> parse(ApiResponse response) {

        ArrayList<ApiResponse> object;
        List list = new ArrayList();
        // response itself must be non-null. If its getList result is null or empty, the method
        // returns an empty list.
        object = response.getList();
        if (null != object && object.size() > 0) {
            for (int i = 0; i < object.size(); i++) {
                list.add(parseDispatchSpan(object.get(i)));
            }
        }
        return list;
    }

    private static DispatchSpanList parseDispatchSpan(ApiResponse response) {

        DispatchSpanList dispatchspanlist = null;
        DispatchSpanDate dispatcspandate;
        ApiResponse object;
        ArrayList<ApiResponse> spans;
        dispatchspanlist = new DispatchSpanList();
        dispatchspanlist.setDay(response.getString("day"));
        dispatchspanlist.setDayname(response.getString("dayname"));
        // Each day element is expected to contain a "dispatchList" object. If that object's list
        // is null or empty, the day keeps an empty span list.
        spans = response.getObject("dispatchList").getList();
        if (null != spans && spans.size() > 0) {
            for (int i = 0; i < spans.size(); i++) {
                object = spans.get(i);
                dispatcspandate = new DispatchSpanDate();
                dispatcspandate.setPeriod(object.getString("period"));
                dispatcspandate.setBegin_time(object.getString("begin_time"));
                dispatcspandate.setEnd_time(object.getString("end_time"));
                // The getter returns the live list, so this add changes this day's spans directly.
                dispatchspanlist.getDispatchSpanDateList().add(dispatcspandate);
            }
        }
        return dispatchspanlist;
    }

    public String getDay() {
        return day;
    }

    public String getDayname() {
        return dayname;
    }

    public List<DispatchSpanDate> getDispatchSpanDateList() {
        return dispatchSpanDateList;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayname(String dayname) {
        this.dayname = dayname;
    }

}
