/*
 * Two linked NumberPicker wheels in a full-width PopupWindow. setPicker loads the day labels and,
 * for each day, a list of period labels. With linkage on, moving the day wheel refills the period
 * wheel from that day's list. setSelectOptions presets both wheels, and ok passes the two selected
 * indices to an OnDatePickedListener.
 */
package com.rallalia.bln.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.rallalia.bln.R;
import com.rallalia.bln.ui.picker.OnDatePickedListener;

import java.util.ArrayList;

/**
 * Bottom popup with a day wheel and a period wheel; "确定" hands both indices to the listener and closes.
 */
public class DatePopupWindow extends PopupWindow implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    private final NumberPicker dayPicker;
    private final NumberPicker periodPicker;
    /**
     * periods.get(i) lists the periods of day i, and it may hold fewer lists than there are days.
     */
    private ArrayList<ArrayList<String>> periods = new ArrayList<ArrayList<String>>();
    private boolean linkage;
    private OnDatePickedListener listener;

    public DatePopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.date_popup, null);
        dayPicker = (NumberPicker) view.findViewById(R.id.date_popup_day);
        periodPicker = (NumberPicker) view.findViewById(R.id.date_popup_period);
        dayPicker.setOnValueChangedListener(this);
        view.findViewById(R.id.date_popup_ok).setOnClickListener(this);
        view.findViewById(R.id.date_popup_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setPicker(ArrayList<String> days, ArrayList<ArrayList<String>> periodsPerDay, boolean linkage) {
        this.periods = periodsPerDay;
        this.linkage = linkage;
        fill(dayPicker, days);
        // The period wheel starts with day 0's list, or with one blank entry when there are no
        // lists.
        fill(periodPicker, periodsPerDay.isEmpty() ? new ArrayList<String>() : periodsPerDay.get(0));
    }

    public void setOptions(ArrayList<String> days, ArrayList<ArrayList<String>> periodsPerDay, boolean linkage) {
        // Same as setPicker.
        setPicker(days, periodsPerDay, linkage);
    }

    public void setSelectOptions(int option1, int option2) {
        if (option1 <= dayPicker.getMaxValue()) {
            dayPicker.setValue(option1);
            // setValue does not fire the value-change listener, so it is called by hand to refill
            // the period wheel before option2 is checked against the new range. With periods
            // [[a,b,c],[d]], linkage on and setSelectOptions(1, 2), day 1 leaves the period wheel
            // at max 0, so option2 is ignored and the period stays 0.
            onValueChange(dayPicker, 0, option1);
        }
        if (option2 <= periodPicker.getMaxValue()) {
            periodPicker.setValue(option2);
        }
    }

    public void setSelectedOptions(int option1, int option2) {
        // Same as setSelectOptions.
        setSelectOptions(option1, option2);
    }

    public void setOnOptionsSelectListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    private static void fill(NumberPicker picker, ArrayList<String> values) {
        // the displayed values must be swapped with the range kept no larger than them
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Three values give the range 0 to 2. No values give 0 to 0 with a single blank label, so
        // the wheel always has one item.
        picker.setMaxValue(Math.max(values.size() - 1, 0));
        picker.setDisplayedValues(values.isEmpty() ? new String[]{""} : values.toArray(new String[values.size()]));
        // Applied after the range and labels, so no-wrap holds for the final list.
        picker.setWrapSelectorWheel(false);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // With linkage off, or past the end of periods, the period wheel keeps its current list.
        if (linkage && newVal < periods.size()) {
            fill(periodPicker, periods.get(newVal));
            // Reset to the first period because the old index may not exist in the new list.
            periodPicker.setValue(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.date_popup_ok && listener != null) {
            // The third option is always 0.
            listener.onDatePicked(dayPicker.getValue(), periodPicker.getValue(), 0);
        }
        dismiss();
    }
}
