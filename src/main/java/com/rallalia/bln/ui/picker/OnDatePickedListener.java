/*
 * Both methods are defaults: onDatePicked forwards to onSelected, so overriding onSelected alone
 * still receives the choice. Overriding neither makes a pick do nothing.
 */
package com.rallalia.bln.ui.picker;

/**
 * Choice of a DatePopupWindow: option1 = day index, option2 = period index, option3 unused.
 * Implementers override either name.
 */
public interface OnDatePickedListener {
    default void onDatePicked(int option1, int option2, int option3) {
        onSelected(option1, option2, option3);
    }

    default void onSelected(int option1, int option2, int option3) {
    }
}
