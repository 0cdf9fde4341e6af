/*
 * Daily sign-in screen. onCreate sets up the title and starts two independent requests: the
 * sign-in info through SignCallback and the adverts for the grid through SignAdvertCallback. Their
 * replies can arrive in either order. The sign button posts the customer id through
 * SignInCallback, and the rule link opens SignDescActivity.
 */
package com.rallalia.bln.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.SignAdvertAdapter;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 每日签到
 */
@ContentView(R.layout.sign)
public class SignActivity extends BaseActivity {
	@ViewInject(R.id.sign_title)
	private TitleView titleView;
	@ViewInject(R.id.sign_my_coin)
	TextView myCoinText;
	@ViewInject(R.id.sign_status)
	TextView statusText;
	@ViewInject(R.id.sign_rule)
	TextView ruleText;
	@ViewInject(R.id.sign_notice)
	TextView noticeText;
	@ViewInject(R.id.sign_adv_grid)
	GridView advGrid;

	/**
	 * Starts empty, and signAdapter is never created in this class.
	 */
	List<AdvertList.Advert> advertList = new ArrayList<AdvertList.Advert>();
	SignAdvertAdapter signAdapter;
	private AppContext appContext;

	@Event(R.id.sign_btn)
	private void onSignClick(View v) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Both sign requests send only the customer id taken from the login info.
		params.put("custId", appContext.getLoginInfo(this).getUid());
		ApiCalls.postWithDialog("http://www.shop.example:9080/shop_api/api/c/sign/signIn", params, this,
				new SignInCallback(this));
	}

	@Event(R.id.sign_desc_link)
	private void onDescClick(View v) {
		startActivity(new Intent(this, SignDescActivity.class));
	}

	/**
	 * Package-visible and final, unlike the private loader, so code outside this class can reload
	 * the sign info.
	 */
	final void loadSignInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("custId", appContext.getLoginInfo(this).getUid());
		ApiCalls.postWithDialog("http://www.shop.example:9080/shop_api/api/c/sign/signInfo", params, this,
				new SignCallback(this));
	}

	private void loadAdverts() {
		// Goes through xUtils directly instead of ApiCalls, so no progress dialog appears while
		// the adverts load.
		RequestParams params = new RequestParams("http://www.shop.example:9080/shop_api/api/c/adv/queryAdvertList");
		params.addParameter("position", "10004-40");
		x.http().post(params, new SignAdvertCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// appContext must be set before loadSignInfo, which reads the login info from it.
		appContext = (AppContext) getApplication();
		titleView.setTitle("每日签到");
		titleView.showLeftButton();
		titleView.setLeftButton(new SignBackListener(this));
		loadSignInfo();
		loadAdverts();
	}
}
