package com.rallalia.bln.view;

import android.view.View;

/**
 * Click on one of the title bar's action buttons.
 */
public interface OnActionClickListener extends View.OnClickListener {
}
