/*
 * Generic one-field text editor. The caller passes title, hint, rule text, type and initial text
 * as intent extras. The title bar gets a back button and a save button, whose clicks go to
 * TextBackClickListener and TextSaveClickListener with this activity.
 */
package com.rallalia.bln.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_textview)
public class CommonTextViewActivity extends BaseActivity {
	
	@ViewInject(R.id.title)
	private TitleView titleView;
	@ViewInject(R.id.edit_text)
	EditText editText;
	@ViewInject(R.id.tip_text)
	TextView ruleText;
	
	/**
	 * Set from the "text_type" extra in initViews, and null when the caller leaves it out.
	 */
	String textType = "";

	AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		appContext = (AppContext) getApplication();
		initViews();
	
	}
	
	private void initViews() {
        Intent intent = getIntent();
		titleView.setTitle(intent.getStringExtra("text_title"));
        titleView.showLeftButton();
        titleView.setLeftButton(new TextBackClickListener(this));
        titleView.showRightButton();
        titleView.setRightButton(new TextSaveClickListener(this));
        editText.setHint(intent.getStringExtra("text_hint"));
        ruleText.setText(intent.getStringExtra("text_rule"));
        // Any missing extra read here gives null for its field or view.
        textType = intent.getStringExtra("text_type");
        editText.setText(intent.getStringExtra("text_text"));
	}
}
