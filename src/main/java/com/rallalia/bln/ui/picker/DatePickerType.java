/*
 * YEAR_MONTH_DAY is the only value, a single full-date mode.
 */
package com.rallalia.bln.ui.picker;

/**
 * Fields a DatePickerDialog offers.
 */
public enum DatePickerType {
    YEAR_MONTH_DAY
}
