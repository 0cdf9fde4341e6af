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
	private final Class[] tabClasses={HomeFragment.class,SearchFragment.class,ShoppingcartFragment.class,MyFragment.class};


	
	/* Tab Set up */
	
	/**
	 * initialize TabButtons style
	 */
	private void initTabButtons() {
		RadioButton rb = (RadioButton) findViewById(R.id.tab_rb_home);
		Drawable[] drawables = rb.getCompoundDrawables();
		drawables[1].setBounds(0, 0, 48, 48);//设置图片显示的位置大小，必须设置
		rb.setCompoundDrawables(null, drawables[1], null, null);

		RadioButton rb0 = (RadioButton) findViewById(R.id.tab_rb_search);
		Drawable[] drawables0 = rb0.getCompoundDrawables();
		drawables0[1].setBounds(0, 0, 48, 48);//设置图片显示的位置大小，必须设置
		rb0.setCompoundDrawables(null, drawables0[1], null, null);

		RadioButton rb1 = (RadioButton) findViewById(R.id.tab_rb_my);
		Drawable[] drawables1 = rb1.getCompoundDrawables();
		drawables1[1].setBounds(0, 0, 48, 48);//设置图片显示的位置大小，必须设置
		rb1.setCompoundDrawables(null, drawables1[1], null, null);

		RadioButton rb2 = (RadioButton) findViewById(R.id.tab_rb_shoppingcart);
		Drawable[] drawables2 = rb2.getCompoundDrawables();
		drawables2[1].setBounds(0, 0, 48, 48);//设置图片显示的位置大小，必须设置
		rb2.setCompoundDrawables(null, drawables2[1], null, null);
	}

	/**
	 * Set up Tabs
	 */
	private void setupTabs() {

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		for (int i = 0, length = tabClasses.length; i < length; i++) {
			TabHost.TabSpec spec = tabHost.newTabSpec(i + "")
					.setIndicator(i + "");
			tabHost.addTab(spec, tabClasses[i], null);
		}

		tabGroup = (RadioGroup) this.findViewById(R.id.tab_rg_menu);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		tabHost.setCurrentTab(0);
	}


	/**
	 * handle the back key: press twice within two seconds to exit
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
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
		int frameIndex =intent.getIntExtra("frameIndex",0);
		switch (frameIndex){
			case 0:
				tabHost.setCurrentTab(0);
				RadioButton rb = (RadioButton) findViewById(R.id.tab_rb_home);
				rb.setChecked(true);
				break;
			case 1:
				tabHost.setCurrentTab(1);
				RadioButton rbs = (RadioButton) findViewById(R.id.tab_rb_search);
				rbs.setChecked(true);
				break;
			case 2:
				tabHost.setCurrentTab(2);
				RadioButton rb1 = (RadioButton) findViewById(R.id.tab_rb_shoppingcart);
				rb1.setChecked(true);
				break;
			case 3:
				tabHost.setCurrentTab(3);
				RadioButton rb2 = (RadioButton) findViewById(R.id.tab_rb_my);
				rb2.setChecked(true);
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
