/*
 * Embeds the search-history screen as a fragment, reusing activity_search_dialog. onCreate takes
 * AppContext first, because initViews, called from onCreateView on the inflated root, loads the
 * saved history from it. The listener classes reach searchEdit, appContext, historyList and
 * historyAdapter directly. Unlike SearchDialogActivity, submitting always starts SearchActivity
 * and never finishes.
 */
package com.rallalia.bln.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.NeedsTagAdapter;
import com.rallalia.bln.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search_dialog)
public class SearchFragment extends BaseFragment{

	/**
	 * Not injected: initViews finds it in the root view, so it stays null until onCreateView runs.
	 */
	EditText searchEdit;
	
	@ViewInject(R.id.search_dialog_grid)
	private GridView gridView;
	
	@ViewInject(R.id.search_dialog_clear)
	private LinearLayout clearButton;
	
	@ViewInject(R.id.search_form_confirm)
	private Button confirmButton;
	
	@ViewInject(R.id.search_header_button_back)
	private ImageButton backButton;
	
	//历史搜索List
	List<String> historyList;
	
	AppContext appContext;
	
	NeedsTagAdapter historyAdapter;
	
	private void initViews(View view){
		
		// Looked up by id because it has no ViewInject annotation like the other views.
		searchEdit = (EditText)view.findViewById(R.id.search_form_content);
		
		confirmButton.setOnClickListener(new SearchFragmentClickListener(this));
		clearButton.setOnClickListener(new SearchFragmentClickListener(this));
		backButton.setOnClickListener(new SearchFragmentClickListener(this));
		// 初始化历史搜索GridView
    	historyList = new ArrayList<String>();
    	// The adapter and the clear handler share this one list instance.
    	historyList = appContext.getSearchHistory();
    	historyAdapter = new NeedsTagAdapter(getActivity(), (ArrayList<String>) historyList);
    	gridView.setAdapter(historyAdapter);
    	gridView.setOnItemClickListener(new SearchFragmentItemClickListener(this));
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	appContext = (AppContext)getActivity().getApplication();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	// The base onCreateView must already have injected the annotated buttons and grid before
    	// initViews uses them.
    	View root = super.onCreateView(inflater, container, savedInstanceState);

        
        initViews(root);
        
        return root;
    }
}
