/*
 * Starts SearchActivity with the tapped history entry, indexed in the fragment's historyList,
 * which also backs the grid; the entry is not saved again.
 */
package com.rallalia.bln.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchFragmentItemClickListener implements AdapterView.OnItemClickListener{

	final SearchFragment fragment;
	
	SearchFragmentItemClickListener(final SearchFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
		intent.putExtra("content", fragment.historyList.get(position));
		fragment.startActivity(intent);
	}
};
