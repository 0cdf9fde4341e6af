/*
 * Shows the member's page: xUtils injects the views and routes the @Event clicks, most of which
 * open other screens through UIHelper. appContext is set in onCreate, before onActivityCreated
 * sets the title and, if the user is logged in, requests the member data. The response goes
 * through UserInfoCallback, and bindUser writes the coupon count, gold coins, balance, mobile,
 * avatar and level into the views. onResume loads the data once if it was not loaded before, and
 * reloads it whenever the "isRefreshMyFragment" config value is "true".
 */
package com.rallalia.bln.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.bean.User;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseFragment;
import com.rallalia.bln.view.CircleImageView;
import com.rallalia.bln.view.TitleView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.my_index)
public class MyFragment extends BaseFragment {

	// 头部
	@ViewInject(R.id.title)
	private TitleView titleView;
	// 优惠券
	@ViewInject(R.id.my_index_coupon_num)
	private TextView couponNumText;

	// BLN币
	@ViewInject(R.id.my_sumGoldCoins)
	private TextView goldCoinsText;
	// 保证金
	@ViewInject(R.id.member_balance)
	private TextView balanceText;

	// 登录名
	@ViewInject(R.id.member_loginName)
	private TextView loginNameText;
	// 头像
	@ViewInject(R.id.member_pic)
	private CircleImageView faceImage;

	// 会员等级名
	@ViewInject(R.id.member_levelName)
	private TextView levelNameText;

	private AppContext appContext;

	/**
	 * Defaults to 1 until bindUser replaces it with the member's isNotice value; OnSettingsClick
	 * passes it to the settings screen.
	 */
	private int noticeFlag = 1;

	/**
	 * Set when the first load starts. onActivityCreated runs before the first onResume, so a
	 * logged-in user is loaded only once on creation, and a user who logs in later is loaded on
	 * the next resume.
	 */
	private boolean userLoaded = false;

	@Event(R.id.my_order_wait_pay)
	private void OnAddressClick(View v) {
		UIHelper.showMyAddress(getActivity(), 0, 0, 0);
	}

	@Event(R.id.my_order_to_eval)
	private void OnMarketOrderClick(View v) {
		UIHelper.showMyMarketOrder(getActivity(), 0);
	}

	@Event(R.id.my_order_to_eval_house)
	private void OnHouseOrderClick(View v) {
		UIHelper.showMyHousetOrder(getActivity());
	}

	/*
	 * 我的点击事件
	 */
	@Event(R.id.my_coupon_layout)
	private void OnCouponLayoutClick(View v) {
		UIHelper.showMyCoupon(getActivity());
	}

	// 账户余额
	@Event(R.id.my_deposit_layout)
	private void OnDepositClick(View v) {
		UIHelper.showDeposit(getActivity());
	}

	@Event(R.id.my_collect_layout)
	private void OnCollectionLayoutClick(View v) {
		UIHelper.showMyCollection(getActivity());
	}

	@Event(R.id.my_msg_layout)
	private void OnMsgLayoutClick(View v) {
		UIHelper.showMsgCenter(getActivity());
	}

	// 个人中心布局
	@Event(R.id.member_face_layout)
	private void OnFaceLayoutClick(View v) {
		UIHelper.showMyInfo(getActivity());
	}

	@Event(R.id.my_settings_layout)
	private void OnSettingsClick(View v) {
		UIHelper.showSettings(getActivity(), noticeFlag);
	}

	/**
	 * 联系在线客服
	 */
	@Event(R.id.my_online_layout)
	private void onOnlineLayoutlick(View view) {
		// 未授予拨打电话权限时改为打开拨号界面
		String action = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
				== PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
		// Builds a tel: URI and starts it with the action chosen above.
		startActivity(new Intent(action,
				Uri.parse("tel:" + "4000000000")));
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		// The customer id is taken from the stored login info and sent as a string; the response
		// is handled by UserInfoCallback.
		ApiCalls.postByCustomerId("http://api.shop.example:9080/bln_api/api/c/cust/my",
				String.valueOf(appContext.getLoginInfo(getActivity()).getUid()),
				getActivity(),
				new UserInfoCallback(this));

	}

	final void bindUser(User user) {
		// 优惠券数量
		couponNumText.setText(Html.fromHtml("<u>" + FormatUtils.toSafeString(user.getCouponcount()) + "</u>"));
		// 金币余额
		goldCoinsText.setText(FormatUtils.toSafeString(user.getSumGoldCoins()));
		// 用户可用余额
		balanceText.setText(Html.fromHtml("<u>" + FormatUtils.formatDecimal(user.getBalance()) + "</u>"));

		loginNameText.setText(FormatUtils.toSafeString(user.getMobile()));

		x.image().bind(faceImage, user.getFacePath(), ImageUtils.imageOptions);
		levelNameText.setText(user.getLevelName());

		// Kept for the settings screen opened by OnSettingsClick.
		noticeFlag = user.getIsNotice();
	}

	private void initTitle() {
		titleView.setTitle(R.string.my_index_title);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 初始化标题+加载用户信息
		initTitle();

		// Login is checked with the argument 3; only a logged-in user triggers the request.
		boolean isLogin = appContext.checkLogin(getActivity(), 3);
		if (isLogin) {
			userLoaded = true;
			loadUserInfo();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getActivity().getApplication();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// 用户登录状态,每次只刷新一次
		if(!userLoaded) {
			boolean isLogin = appContext.checkLogin(getActivity(), 3);
			if (isLogin) {
				loadUserInfo();
				userLoaded = true;
			}
		}

		// 页面刷新
		String refreshFlag = appContext.getConfigValue("isRefreshMyFragment");
		// A null value or any value other than "true" skips the reload. After a reload the value
		// is set back to "false", so the next resume does not fetch again.
		if (refreshFlag != null) {
			if (refreshFlag.equals("true")) {
				loadUserInfo();
				// 页面刚创建记录会存在，所以只需刷新数据重新赋值为false
				appContext.setConfigValue("isRefreshMyFragment",
						"false");
			}
		}
	}
}
