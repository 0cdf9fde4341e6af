/*
 * Handles the fragment's confirm, clear-history and back buttons. Confirm saves a non-empty query
 * and starts SearchActivity even with an empty one. Back finishes the hosting activity, not only
 * the fragment.
 */
package com.rallalia.bln.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rallalia.bln.R;

class SearchFragmentClickListener implements View.OnClickListener {

	final SearchFragment fragment;
	
	SearchFragmentClickListener(final SearchFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.search_form_confirm:
			String content = this.fragment.searchEdit.getText().toString();
			if (!TextUtils.isEmpty(content)) {
				this.fragment.appContext.saveSearchHistory(content);
			}
			Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
			intent.putExtra("content", content);
			fragment.startActivity(intent);
			break;

		case R.id.search_dialog_clear:
			this.fragment.appContext.clearSearchHistory();
			// The list behind the adapter is cleared separately from the stored history so the
			// grid empties too.
			this.fragment.historyList.clear();
			this.fragment.historyAdapter.notifyDataSetChanged();
			break;

		case R.id.search_header_button_back:

			fragment.getActivity().finish();
			
			break;

		default:
			break;
		}
		
	}

}
