/*
 * Submits a tapped history entry from SearchDialogActivity's grid like a typed query. It neither
 * saves it again nor hides the keyboard, and it finishes the activity either way.
 */
package com.rallalia.bln.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchDialogItemClickListener implements AdapterView.OnItemClickListener{
	
	final SearchDialogActivity activity;
	
	SearchDialogItemClickListener(final SearchDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The position indexes historyList directly, the same list that backs the grid's adapter.
		String content = activity.historyList.get(position);
		
    	if(activity.isFormSearch){
    		
    		Intent intent = new Intent();
			intent.putExtra("content", content);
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
}
