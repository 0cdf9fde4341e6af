/*
 * Callback contract that reports the clicked view together with its list position.
 */
package com.rallalia.bln.adapter;

import android.view.View;

public interface OnChooseItemClickListener {
	public void onItemClick(View v, int position);
}
