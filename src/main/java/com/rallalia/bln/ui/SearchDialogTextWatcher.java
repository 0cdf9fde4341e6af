/*
 * Shows the search dialog's delete icon only while the search box holds text.
 */
package com.rallalia.bln.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchDialogTextWatcher implements TextWatcher {

	final SearchDialogActivity activity;

	SearchDialogTextWatcher(final SearchDialogActivity activity) {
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
		// Checked after every edit: length 0 hides the icon with GONE, so it takes no space; any
		// character, even a space, shows it.
		activity.deleteIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
