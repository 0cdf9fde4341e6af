/*
 * Runs only the base activity setup; it sets no content and loads nothing.
 */
package com.rallalia.bln.ui.my;

import android.os.Bundle;

import com.rallalia.bln.ui.base.BaseActivity;

public class MyIndexActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
}
