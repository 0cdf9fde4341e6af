/*
 * Repair service introduction screen. The layout comes from @ContentView, and onCreate sets up the
 * title bar with a back button that finishes the activity. A phone button starts a call or opens
 * the dialer on a fixed service number, depending on the CALL_PHONE permission.
 */
package com.rallalia.bln.ui.repair;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.repair_introduce)
public class RepairIntroduceActivity extends BaseActivity {
	private AppContext appContext;
	@ViewInject(R.id.repair_introduce_title) private TitleView titleView;

	/**
	 * Sets the back icon, header background and black colour, then the title, then applies the
	 * style and attaches the back listener.
	 */
	private void initTitleBar(){
		titleView.setAllBackGround(getResources().getDrawable(R.drawable.
				house_ico_back), 
				getResources().getDrawable(R.drawable.house_head), 
				getResources().getColor(R.color.black));
		titleView.setTitle("维修服务");
		titleView.applyStyle();
		titleView.setLeftButton(new RepairBackListener(this));
	}
	
	/**
	 * ACTION_CALL places the call at once and needs the CALL_PHONE permission; without it the
	 * dialer opens with the number instead.
	 */
	@Event(R.id.repair_introduce_phone_btn)
    private void onPhoneBtnClick(View v) {
    	// The permission is checked on every tap, so a grant or revoke made after the screen
    	// opened takes effect on the next click.
    	String action = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
    			== PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
    	Intent intent = new Intent(action,Uri.parse("tel:" + "4000000000"));
    	startActivity(intent);
    }  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext)getApplication();
	
		// initTitleBar uses the injected titleView, so it is called only after super.onCreate.
		initTitleBar();
	}
}
