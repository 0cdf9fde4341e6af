/*
 * Washing content detail screen. Its layout comes from @ContentView, and onCreate only configures
 * the title bar, whose back button finishes the activity.
 */
package com.rallalia.bln.ui.wash;

import android.os.Bundle;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.wash_content)
public class WashContentActivity extends BaseActivity {
	private AppContext appContext;
	@ViewInject(R.id.wash_content_title) private TitleView titleView;

	private void initTitleBar(){
		titleView.setAllBackGround(getResources().getDrawable(R.drawable.
				house_ico_back), 
				getResources().getDrawable(R.drawable.house_head), 
				getResources().getColor(R.color.black));
		titleView.setTitle("洗衣内容");
		titleView.applyStyle();
		// The listener keeps a reference to this activity and calls finish on it when the back
		// button is clicked.
		titleView.setLeftButton(new WashContentBackListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext)getApplication();
		initTitleBar();
	}
}
