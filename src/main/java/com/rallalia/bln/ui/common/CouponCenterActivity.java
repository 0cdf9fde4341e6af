/*
 * Shows a coupon screen with three parts: an advert carousel at the top, a pull-to-refresh list of
 * coupons, and a code field whose button submits a typed coupon code. onCreate wires them in a
 * fixed order: it looks up the views, binds the pager to the shared adverts list, requests
 * adverts, then builds the list and requests its first page. The carousel's automatic paging lives
 * between onStart and onStop, which create and shut down a fresh scheduler each time. Network
 * replies come back through callback objects built with this activity, and several fields are
 * package-private, so those same-package classes can reach them.
 */
package com.rallalia.bln.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.AdvertPagerAdapter;
import com.rallalia.bln.adapter.CouponCenterAdapter;
import com.rallalia.bln.bean.AdvertList.Advert;
import com.rallalia.bln.bean.CouponCenterInfo;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.coupon_center)
public class CouponCenterActivity extends BaseActivity {

	@ViewInject(R.id.coupon_center_title)
	private TitleView title;
	@ViewInject(R.id.coupon_center_coupon_no)
	private EditText couponNoEdit;

	LinkedList<CouponCenterInfo> coupons;
	PullToRefreshListView listView;
	CouponCenterAdapter adapter;
	private AppContext appContext;
	int pageIndex = 0;

	@Event(R.id.coupon_center_active_btn)
	private void OnActiveClick(View v) {
		// Surrounding spaces are trimmed, so a code made only of blanks counts as empty and no
		// request is sent.
		String couponNo = couponNoEdit.getText().toString().trim();
		if (FormatUtils.isEmpty(couponNo)) {
			UIHelper.ToastMessage(CouponCenterActivity.this, "请输入优惠券码");
			return;
		}
		Map<String, Object> reqParams = new HashMap<String, Object>();
		// Assumes a login is present; the uid from the stored login info identifies the customer
		// the code is submitted for.
		reqParams.put("custId", appContext.getLoginInfo(CouponCenterActivity.this).getUid());
		reqParams.put("promNo", couponNo);
		ApiCalls.cancelWithDialog("http://www.shop.example:9080/shop_api/api/c/coupon/submitCoupon", reqParams,
				CouponCenterActivity.this, new CouponReceiveCallback(CouponCenterActivity.this));
	}

	// 广告信息
	List<Advert> adverts = new ArrayList<Advert>();
	// 广告轮播
	ViewPager viewPager;
	AdvertPagerAdapter pagerAdapter = null;
	private ViewGroup dotContainer;
	ImageView[] dots;
	/**
	 * Recreated on every onStart and shut down on every onStop, so it is null before the first
	 * onStart.
	 */
	private ScheduledExecutorService scheduler;
	/**
	 * Page number sent by loadCoupons; nothing in this class changes it, so paging code must set
	 * it before calling loadCoupons.
	 */
	int pageNo = 1;
	Handler handler = new CouponCenterHandler(this);
	
	// 刷新监听
	private OnRefreshListener2 refreshListener = new CouponRefreshListener(this);

	private void initViews() {
		title.setTitle("领券中心");
		title.showLeftButton();
		title.setLeftButton(new CouponBackListener(this));
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		dotContainer = (ViewGroup) findViewById(R.id.viewGroup);
	}

	/**
	 * Sends the current pageNo with the uid; direction does not alter the request here and is only
	 * passed on to CouponListCallback.
	 */
	final void loadCoupons(String direction) {
		String url = "http://www.shop.example:9080/shop_api/api/c/coupon/couponList";
		ApiCalls.loadPagedData(url, appContext.getLoginInfo(CouponCenterActivity.this).getUid(),
				pageNo, CouponCenterActivity.this,
				new CouponListCallback(this, direction));
	}

	/**
	 * 初始化页面监听
	 */
	private void initPager() {
		pagerAdapter = new AdvertPagerAdapter(this, adverts);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new CouponPageChangeListener(this));
	}

	/**
	 * Builds one indicator per advert, so it must run after adverts is filled; with no adverts, no
	 * dots are added. The first dot starts checked to match page 0 of the pager.
	 */
	final void initDots() {
		int count = adverts.size();
		dots = new ImageView[count];
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new ImageView(this);
			// The 20 by 20 size and the 40 left and right padding are raw pixel values, not dp.
			dots[i].setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			dots[i].setPadding(40, 0, 40, 0);
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.dotchecked);
			} else {
				dots[i].setBackgroundResource(R.drawable.dotdefault);
			}
			dotContainer.addView(dots[i]);
		}

	}

	private void loadAdverts() {
		RequestParams params = new RequestParams("http://www.shop.example:9080/shop_api/api/c/adv/queryAdvertList");
		// The position parameter is sent as a fixed value, and the reply is handled asynchronously
		// by CouponAdvertCallback.
		params.addParameter("position", "10004-70");
		org.xutils.x.http().post(params, new CouponAdvertCallback(this));
	}

	/**
	 * 开始自动翻页
	 */
	final void startAutoScroll() {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// First run after 5 seconds, then every 10 seconds. The task runs on the executor's own
		// thread, not the main thread, so any view change it causes must be posted to the main
		// thread, for example through handler.
		scheduler.scheduleAtFixedRate(new CouponAutoScrollTask(this), 5, 10,
				TimeUnit.SECONDS);
	}

	/**
	 * 初始化列表
	 */
	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.coupon_center_list);
		// Mode.BOTH enables both pull-down and pull-up gestures, each reported to refreshListener.
		listView.setMode(Mode.BOTH);

		// 初始化数据
		initCoupons();
		// 添加Adapter
		adapter = new CouponCenterAdapter(this,
				R.layout.coupon_center_list_item, coupons);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(refreshListener);

		loadCoupons("");
	}

	private void initCoupons() {
		coupons = new LinkedList<CouponCenterInfo>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		// initViews must run before initPager, which uses the viewPager found there; initList runs
		// last so coupons exists before the first page is requested.
		initViews();
		initPager();
		loadAdverts();
		initList();
	}

	@Override
	public void onStart() {
		// Paired with scheduler.shutdown in onStop; a shut-down executor cannot be restarted, so a
		// new one is made here each time.
		startAutoScroll();
		super.onStart();
	}

	@Override
	public void onStop() {
		scheduler.shutdown();
		super.onStop();
	}
}
