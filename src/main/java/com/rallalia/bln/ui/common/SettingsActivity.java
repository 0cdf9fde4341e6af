/*
 * Settings screen whose notice checkbox mirrors the int mode, where 1 means on and 0 means off.
 * onCreate takes the starting mode from the intent, shows it, and then requests the customer
 * record through SettingsNoticeCallback. Each checkbox click posts the new mode through
 * SettingsCallback. The other buttons open About, run the update check or log out.
 */
package com.rallalia.bln.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.common.UpdateManager;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置：活动通知开关、关于、检查更新、退出登录
 */
@ContentView(R.layout.settings)
public class SettingsActivity extends BaseActivity {
	@ViewInject(R.id.settings_title)
	private TitleView title;
	@ViewInject(R.id.settings_notice)
	CheckBox noticeToggle;

	/**
	 * Stays 1 when the intent carries no isNotice extra.
	 */
	int mode = 1;

	private AppContext appContext;

	private void initViews() {
		title.setTitle("设置");
		title.showLeftButton();
		title.setLeftButton(new SettingsBackListener(this));
		// The box is checked only when mode is exactly 1; any other value shows it unchecked.
		noticeToggle.setChecked(mode == 1);
	}

	@Event(R.id.settings_notice)
	private void onNoticeClick(View view) {
		// A CheckBox has already toggled when its click arrives, so isChecked gives the new state.
		// mode changes before the server answers.
		mode = noticeToggle.isChecked() ? 1 : 0;
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("custId", appContext.getLoginInfo(this).getUid());
		reqParams.put("isNotice", mode);
		ApiCalls.postChangeInfo("http://api.example:9080/app_api/api/c/cust/changeinfo", reqParams, this, new SettingsCallback(this));
	}

	@Event(R.id.settings_about)
	private void onAboutClick(View view) {
		startActivity(new Intent(this, About.class));
	}

	@Event(R.id.settings_update)
	private void onUpdateClick(View view) {
		UpdateManager.getInstance().checkUpdate(this, true);
	}

	@Event(R.id.settings_logout)
	private void onLogoutClick(View view) {
		// Logs out before going home, and finish keeps the settings screen off the back stack.
		appContext.logout();
		UIHelper.ToastMessage(this, "已退出登录");
		UIHelper.showShoppingHome(this);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		// Read before initViews, which sets the checkbox from mode.
		mode = getIntent().getIntExtra("isNotice", 1);
		initViews();
		ApiCalls.postByCustomerId("http://api.shop.example:9080/bln_api/api/c/cust/my",
				String.valueOf(appContext.getLoginInfo(this).getUid()), this, new SettingsNoticeCallback(this));
	}
}
