/*
 * Runs the confirm button's submit sequence when the keyboard's search action fires: save, hide
 * the keyboard, return or forward the query, then finish. Unlike the button, an empty query does
 * nothing and the dialog stays open.
 */
package com.rallalia.bln.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchDialogEditorListener implements TextView.OnEditorActionListener{
	
	final SearchDialogActivity activity;
	
	SearchDialogEditorListener(final SearchDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    	
    	// Only IME_ACTION_SEARCH is handled; other editor actions fall through untouched.
    	switch (actionId) {
			case EditorInfo.IME_ACTION_SEARCH:
				String content = activity.searchEdit.getText().toString();
				if (!TextUtils.isEmpty(content)) {
					activity.appContext.saveSearchHistory(content);
            		
            		//隐藏键盘
    				InputMethodManager imm = 
    					(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    				imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
            		//关闭搜索Dialog
            		if(activity.isFormSearch){
            			Intent intent = new Intent();
            			intent.putExtra("content", content);
            			// Form mode hands the query back with result code 2, matching the click
            			// listener.
            			activity.setResult(2, intent);
                    	}
                    else{
                    	Intent intent = new Intent();
                    	intent.setClass(activity, SearchActivity.class);
                		intent.putExtra("content", content);
                		activity.startActivity(intent);
                    }
                    activity.finish();
    			}
				break;
		
			default:
				break;
		}
		// Returning false even after a search leaves the action unconsumed, so the text view may
		// still apply its default handling.
		return false;
    }
}
