/*
 * Lists the coupons usable for an order in a pull-to-refresh list. onCreate runs initViews, which
 * reads the offerInfos extra, before initList, which builds an empty list and adapter and sends
 * the first request. requestCoupons posts custId and offerInfos and hands the reply to
 * CouponListCallback with the given direction. Cancel returns result code 1 with id "0", amount
 * "0" and an empty description, then finishes.
 */
package com.rallalia.bln.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.CouponCanUseAdapter;
import com.rallalia.bln.bean.CouponCanUse;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.coupon_can_use)
public class CouponCanUseActivity extends BaseActivity {

	private AppContext appContext;
	@ViewInject(R.id.coupon_can_use_title)
	private TitleView titleView;
	@ViewInject(R.id.nodata_text_ll)
	private LinearLayout noDataLayout;
	@ViewInject(R.id.nodata_text)
	private TextView noDataText;
	/**
	 * The adapter is built on this same list object, which starts empty in initCouponData.
	 */
	LinkedList<CouponCanUse> coupons;
	PullToRefreshListView couponList;
	CouponCanUseAdapter couponAdapter;
	@ViewInject(R.id.coupon_can_use_cancel_btn)
	private Button cancelButton;
	private String offerInfos = "";
	
	int pageNo = 1;
	
	/**
	 * Created with this activity when the activity is constructed, and registered on the list in
	 * initList.
	 */
	private OnRefreshListener2<ListView> refreshListener = new CouponRefreshListener ( this);
	
	private void initViews() {
        // Sector 1 switches to the house style: house title-bar drawables, black title text and a
        // blue cancel button. Any other value, 0 by default, keeps the layout's look.
        int sector = getIntent().getIntExtra("sector", 0); 
    	if (sector == 1) {
    		titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back), getResources().getDrawable(R.drawable.house_head),getResources().getColor(R.color.black));
    	    cancelButton.setBackgroundColor(getResources().getColor(R.color.blue_bln));
    	}	
    			
		titleView.setTitle("可用优惠券");
		titleView.showLeftButton();
		titleView.setLeftButton(new CouponBackClickListener(this));
        offerInfos = getIntent().getStringExtra("offerInfos");
	}
	
    /**
     * The direction string passes unchanged to CouponListCallback, and the first load uses "".
     * offerInfos must already be read, so initViews has to run before this.
     */
    final void requestCoupons(String direction) {
    	// getLoginInfo must return a login, because its uid is read directly.
    	int custId = appContext.getLoginInfo(this).getUid();
       	String url = "http://api.example:9080/app_api/api/c/coupon/getCouponAvailableForOrder";
 		Map<String, Object> params = new HashMap<String, Object>();
 		params.put("custId", custId);
 		params.put("offerInfos", offerInfos);
        ApiCalls.confirmWithDialog(url, params,this, new CouponListCallback(this, direction));        
    }
    
    private void initList(){
		couponList = (PullToRefreshListView)findViewById(R.id.coupon_can_use_list);
		// BOTH enables pulling from the top and the bottom, and both gestures go to
		// refreshListener.
		couponList.setMode(Mode.BOTH);
		couponList.setEmptyView(noDataLayout);
		noDataText.setText("暂无可用优惠券");
		
		// The list must exist before the adapter is created, since the adapter takes this list.
		initCouponData();
		couponAdapter = new CouponCanUseAdapter(this, R.layout.coupon_can_use_list_item, coupons);
		couponList.setAdapter(couponAdapter);
		couponList.setOnRefreshListener(refreshListener);
		requestCoupons("");
	}
	
	private void initCouponData() {
		coupons = new LinkedList<CouponCanUse>();
	}    	
	
	@Event(R.id.coupon_can_use_cancel_btn)
	private void onCancelBtnClick(View v) {
       	Intent intent = new Intent();
       	intent.putExtra("rtnId", "0");
    	intent.putExtra("rtnDes", "");
    	intent.putExtra("rtnAmount", "0");
    	setResult(1, intent);
    	this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
        // 对页面进行初始化操作
		initViews();
		initList();
	}

}
