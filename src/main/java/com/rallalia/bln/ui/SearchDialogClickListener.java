/*
 * Handles SearchDialogActivity's confirm, clear-history and back buttons. Confirm saves a
 * non-empty query, hides the keyboard, then either returns the query or starts SearchActivity with
 * it before finishing.
 */
package com.rallalia.bln.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rallalia.bln.R;

class SearchDialogClickListener implements View.OnClickListener{

	final SearchDialogActivity activity;
	
	SearchDialogClickListener(final SearchDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.search_form_confirm:
			String content = activity.searchEdit.getText().toString();
			// A blank query is not saved but is still passed on, so confirming an empty box still
			// leaves the dialog.
			if (!TextUtils.isEmpty(content)) {
				activity.appContext.saveSearchHistory(content);
			}

			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(),
					0);
			// 关闭搜索Dialog
			if (activity.isFormSearch) {
				Intent intent = new Intent();
				intent.putExtra("content", content);
				// The caller gets the query in the content extra with result code 2.
				activity.setResult(2, intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(activity, SearchActivity.class);
				intent.putExtra("content", content);
				activity.startActivity(intent);
			}
			activity.finish();

			break;

		case R.id.search_dialog_clear:
			// 清空历史搜索

			activity.appContext.clearSearchHistory();
			// The stored history and the in-memory list behind the adapter are separate, so both
			// must be cleared for the grid to empty.
			activity.historyList.clear();
			activity.historyAdapter.notifyDataSetChanged();
			break;

		case R.id.search_header_button_back:

			activity.finish();
			break;

		default:
			break;
		}
		
	}
}
