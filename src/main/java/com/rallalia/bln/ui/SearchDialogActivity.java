/*
 * Full-screen search entry whose layout and views xUtils injects. onCreate reads isFormSearch and
 * takes AppContext before setupViews, because setupViews loads the saved history from it. The
 * listener classes wired here read searchEdit, appContext, historyList, historyAdapter and
 * isFormSearch directly. With isFormSearch set they return the query as result code 2; otherwise
 * they start SearchActivity, and either way they finish this activity.
 */
package com.rallalia.bln.ui;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.NeedsTagAdapter;
import com.rallalia.bln.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search_dialog)
public class SearchDialogActivity extends BaseActivity{

	@ViewInject(R.id.search_form_content)
	EditText searchEdit;
	
	@ViewInject(R.id.search_form_delete)
	ImageView deleteIcon;
	
	@ViewInject(R.id.search_dialog_grid)
	private GridView historyGrid;
	
	@ViewInject(R.id.search_dialog_clear)
	private LinearLayout clearButton;
	
	@ViewInject(R.id.search_form_confirm)
	private Button confirmButton;
	
	@ViewInject(R.id.search_header_button_back)
	private ImageButton backButton;
	
	List<String> historyList;
	
	AppContext appContext;
	
	NeedsTagAdapter historyAdapter;
	
	boolean isFormSearch;
	
	private void setupViews(){
		
		searchEdit.setOnEditorActionListener(editorActionListener);
		searchEdit.addTextChangedListener(textWatcher);
		confirmButton.setOnClickListener(new SearchDialogClickListener(this));
		clearButton.setOnClickListener(new SearchDialogClickListener(this));
		backButton.setOnClickListener(new SearchDialogClickListener(this));
		// 初始化历史搜索GridView
    	historyList = new ArrayList<String>();
    	// The adapter and the clear handler share this one list instance, so clearing it empties
    	// the grid.
    	historyList = appContext.getSearchHistory();
    	// The cast requires getSearchHistory to return an ArrayList.
    	historyAdapter = new NeedsTagAdapter(this, (ArrayList<String>) historyList);
    	historyGrid.setAdapter(historyAdapter);
    	historyGrid.setOnItemClickListener(new SearchDialogItemClickListener(this));
	}
	
	@Event(R.id.search_form_delete)
	private void onSearchDeleteClick(View target){
		// Clears the query and hides its delete icon together.
		searchEdit.setText("");
		deleteIcon.setVisibility(View.GONE);
	}
	
	/**
	 * Field initialisers run during construction, before onCreate, so both listeners exist when
	 * setupViews attaches them.
	 */
	private TextView.OnEditorActionListener editorActionListener = new SearchDialogEditorListener(this);
	
	private TextWatcher textWatcher = new SearchDialogTextWatcher(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
     
        super.onCreate(savedInstanceState);
    	
    	// Without the extra this is false, and submitting opens SearchActivity instead of
    	// returning a result.
    	isFormSearch = getIntent().getBooleanExtra("isFormSearch", false);
    	
    	appContext = (AppContext)this.getApplication();

    	setupViews();
    }
}
