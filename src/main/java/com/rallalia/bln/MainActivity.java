/*
 * Hosts the app's four bottom tabs in a FragmentTabHost, with a RadioGroup of buttons acting as
 * the visible tab bar. onCreate loads the layout, starts an update check, adds one tab per
 * fragment class and sizes the button icons. Other screens can bring it back with a frameIndex
 * extra to switch tabs. Two back presses within two seconds end the process.
 */
package com.rallalia.bln;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.rallalia.bln.common.UpdateManager;
import com.rallalia.bln.ui.HomeFragment;
import com.rallalia.bln.ui.MyFragment;
import com.rallalia.bln.ui.SearchFragment;
import com.rallalia.bln.ui.ShoppingcartFragment;

/***************
 *
 * Bottom Navigation
 *
 **************/
public class MainActivity extends FragmentActivity  {
	FragmentTabHost tabHost;

	private RadioGroup tabGroup;
	private long lastBackPressTime;
	/**
	 * This order fixes tab indexes 0 to 3, which the frameIndex values in onNewIntent and the
	 * radio buttons rely on.
	 */
	private final Class[] tabClasses={HomeFragment.class,SearchFragment.class,ShoppingcartFragment.class,MyFragment.class};


	
	/* Tab Set up */
	
	/**
	 * initialize TabButtons style
	 */
	private void initTabButtons() {
		// A compound drawable draws only within its bounds, so each top icon gets 48 by 48 pixel
		// bounds before it is set back. The left, right and bottom drawables are dropped.
		RadioButton homeTab = (RadioButton) findViewById(R.id.tab_rb_home);
		Drawable[] homeDrawables = homeTab.getCompoundDrawables();
		homeDrawables[1].setBounds(0, 0, 48, 48);//设置图片显示的位置大小，必须设置
		homeTab.setCompoundDrawables(null, homeDrawables[1], null, null);

		RadioButton searchTab = (RadioButton) findViewById(R.id.tab_rb_search);
		Drawable[] searchDrawables = searchTab.getCompoundDrawables();
		searchDrawables[1].setBounds(0, 0, 48, 48);//设置图片显示的位置大小，必须设置
		searchTab.setCompoundDrawables(null, searchDrawables[1], null, null);

		RadioButton myTab = (RadioButton) findViewById(R.id.tab_rb_my);
		Drawable[] myDrawables = myTab.getCompoundDrawables();
		myDrawables[1].setBounds(0, 0, 48, 48);//设置图片显示的位置大小，必须设置
		myTab.setCompoundDrawables(null, myDrawables[1], null, null);

		RadioButton cartTab = (RadioButton) findViewById(R.id.tab_rb_shoppingcart);
		Drawable[] cartDrawables = cartTab.getCompoundDrawables();
		cartDrawables[1].setBounds(0, 0, 48, 48);//设置图片显示的位置大小，必须设置
		cartTab.setCompoundDrawables(null, cartDrawables[1], null, null);
	}

	/**
	 * Set up Tabs
	 */
	private void setupTabs() {

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// Each tab's tag and indicator are just its index as text; tabs are switched by index.
		for (int i = 0, length = tabClasses.length; i < length; i++) {
			TabHost.TabSpec spec = tabHost.newTabSpec(i + "")
					.setIndicator(i + "");
			tabHost.addTab(spec, tabClasses[i], null);
		}

		tabGroup = (RadioGroup) this.findViewById(R.id.tab_rg_menu);
		// Checking a radio button reaches the tabs through TabCheckedListener.
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		tabHost.setCurrentTab(0);
	}


	/**
	 * handle the back key: press twice within two seconds to exit
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first key-down of a back press counts; held-key repeats and key-ups go to
		// default handling. The first press shows a toast and records its time. A second press
		// within 2000 ms kills this process instead of finishing the activity. Every counted press
		// is consumed by returning true.
		boolean result;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				int myPid = android.os.Process.myPid();
				if (myPid != 0) {
					android.os.Process.killProcess(myPid);
				}

			}
			result = true;
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}


	/**
	 *
	 * handle new data if this MainActivity has been opened
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra gives 0, the home tab, and values outside 0 to 3 change nothing.
		// Checking the matching radio button keeps the bar in step with the tab shown.
		int frameIndex =intent.getIntExtra("frameIndex",0);
		switch (frameIndex){
			case 0:
				tabHost.setCurrentTab(0);
				RadioButton homeTab = (RadioButton) findViewById(R.id.tab_rb_home);
				homeTab.setChecked(true);
				break;
			case 1:
				tabHost.setCurrentTab(1);
				RadioButton searchTab = (RadioButton) findViewById(R.id.tab_rb_search);
				searchTab.setChecked(true);
				break;
			case 2:
				tabHost.setCurrentTab(2);
				RadioButton cartTab = (RadioButton) findViewById(R.id.tab_rb_shoppingcart);
				cartTab.setChecked(true);
				break;
			case 3:
				tabHost.setCurrentTab(3);
				RadioButton myTab = (RadioButton) findViewById(R.id.tab_rb_my);
				myTab.setChecked(true);
				break;
		}
	}

	/**
	 *
	 * once other activity has been opended and after it is finished activityResult triggered
	 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_bottom_tab);
		}catch(Exception e){
			e.toString();
		}
		// setupTabs and initTabButtons look up views in the layout set above, so they must run
		// after setContentView.
		UpdateManager.getInstance().checkUpdate(this, false);
		setupTabs();
		initTabButtons();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}




}
