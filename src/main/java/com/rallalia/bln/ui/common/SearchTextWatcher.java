/*
 * Shows AddressChooserActivity's search delete button only while the search field holds text. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package com.rallalia.bln.ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final AddressChooserActivity activity;

    SearchTextWatcher(AddressChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE, not INVISIBLE, so an empty field also frees the button's space.
        activity.searchDeleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
