package com.rallalia.bln.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class SearchFragmentItemClickListener implements AdapterView.OnItemClickListener{

	final SearchFragment fragment;
	
	SearchFragmentItemClickListener(final SearchFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Toast.makeText(this.fragment.appContext, "item on clicked" + position, Toast.LENGTH_SHORT).show();
	}
};
