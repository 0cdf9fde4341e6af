/*
 * DatePickerDialog passes the confirmed date here, with its time cleared to midnight.
 */
package com.rallalia.bln.ui.dialog;

import java.util.Date;

/**
 * Told the date chosen in a DatePickerDialog.
 */
public interface DateSelectListener {
    void onDateSet(Date date);
}
