/*
 * A single callback that receives the picked day as a Date.
 */
package com.rallalia.bln.ui.widget;

import java.util.Date;

/**
 * Told the date chosen in a DatePickerDialog.
 */
public interface DateSelectListener {
    void onDateSelected(Date date);
}
