/*
 * Holds one dispatch time span as three strings: a period label, a begin time and an end time.
 * DispatchSpanList's parser fills them from the keys period, begin_time and end_time.
 */
package com.rallalia.bln.bean;

public class DispatchSpanDate extends Entity {

    private static final long serialVersionUID = 1L;

    private String begin_time;
    private String end_time;
    private String period;

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getPeriod() {
        return period;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
