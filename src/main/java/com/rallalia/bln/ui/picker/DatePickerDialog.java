/*
 * Wraps an inflated DatePicker in a full-width PopupWindow. Callers can limit the years with
 * setYearRange, register either or both listener kinds, and then call show, which loads a date
 * before displaying. The ok button builds a Date from the picker and notifies every non-null
 * listener. Any click, ok or cancel, dismisses the popup.
 */
package com.rallalia.bln.ui.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.rallalia.bln.R;
import com.rallalia.bln.ui.dialog.DateSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom popup with a year-month-day picker; "确定" hands the date to the listener and closes.
 */
public class DatePickerDialog extends PopupWindow implements View.OnClickListener {
    private final DatePicker picker;
    private DateSelectListener dateSelectListener;
    /**
     * A second listener type, from the widget package. Both are notified on ok, so a caller may
     * register either one alone.
     */
    private com.rallalia.bln.ui.widget.DateSelectListener onDateSelectListener;

    public DatePickerDialog(Context context, DatePickerType type) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.date_picker, null);
        picker = (DatePicker) view.findViewById(R.id.date_picker);
        view.findViewById(R.id.date_picker_ok).setOnClickListener(this);
        view.findViewById(R.id.date_picker_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Focusable lets the popup receive keys such as back, and outside-touchable together with
        // the background lets a tap outside close it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar months are zero-based, like DatePicker's, so the month passes straight through.
        picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    public void setYearRange(int startYear, int endYear) {
        Calendar cal = Calendar.getInstance();
        // clear drops the time of day, so the minimum is midnight on 1 January of startYear.
        cal.clear();
        cal.set(startYear, Calendar.JANUARY, 1);
        picker.setMinDate(cal.getTimeInMillis());
        // The maximum is midnight at the start of 31 December of endYear.
        cal.set(endYear, Calendar.DECEMBER, 31);
        picker.setMaxDate(cal.getTimeInMillis());
    }

    public void setDateSelectListener(DateSelectListener listener) {
        dateSelectListener = listener;
    }

    public void setOnDateSelectListener(com.rallalia.bln.ui.widget.DateSelectListener listener) {
        onDateSelectListener = listener;
    }

    public void show(View anchor, int gravity, int x, int y, Date date) {
        // The date is applied before showing, so the picker never appears with a stale value.
        setDate(date);
        showAtLocation(anchor, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.date_picker_ok) {
            Calendar cal = Calendar.getInstance();
            // Clearing first makes the result midnight of the chosen day in the default time zone;
            // picking the 5th gives 00:00:00.000 on the 5th.
            cal.clear();
            cal.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            Date date = cal.getTime();
            if (dateSelectListener != null) {
                dateSelectListener.onDateSet(date);
            }
            if (onDateSelectListener != null) {
                onDateSelectListener.onDateSelected(date);
            }
        }
        // Reached for cancel and ok alike.
        dismiss();
    }
}
