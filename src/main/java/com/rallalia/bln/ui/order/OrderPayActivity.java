/*
 * Runs the payment page for one order. onCreate reads the orderId extra and asks the server for
 * the allowed pay types, and PayTypeCallback then fills orderNo, orderType, productName and price
 * and reveals the matching layouts. The pay buttons use those shared fields. Cash posts a
 * pay-result request, the ali and weixin buttons hand the fields to AliPayHelper or
 * WeixinPayHelper, and yue opens an amount popup whose confirm leads to a password popup and then
 * submitYuePay. Until the pay-type reply arrives, price is 0.0 and the strings are empty.
 */
package com.rallalia.bln.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.pay.AliPayHelper;
import com.rallalia.bln.pay.WeixinPayHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.order_pay)
public class OrderPayActivity extends BaseActivity
{
	@ViewInject(R.id.order_pay_title)
	private TitleView title;
	/**
	 * PayTypeCallback sets each of these four layouts VISIBLE when the server lists the matching
	 * pay type.
	 */
	@ViewInject(R.id.order_pay_weixin_layout)
	LinearLayout  weixinLayout;
	@ViewInject(R.id.order_pay_ali_layout)
	LinearLayout aliLayout;
	@ViewInject(R.id.order_pay_cash_layout)
	LinearLayout cashLayout;
	@ViewInject(R.id.order_pay_yue_layout)
	LinearLayout yueLayout;
	private AppContext appContext;
	/**
	 * Read from the intent in loadPayTypes, defaulting to 0 when the extra is absent, and sent
	 * with every pay request.
	 */
	private int orderId =0;
	/**
	 * Filled by PayTypeCallback from the pay-type reply. CashPayResultCallback and
	 * YuePayResultCallback read orderType to pick the follow-up screen.
	 */
	String orderNo = "";
	String orderType = "";
	String productName = "";
	double price = 0.0d;
	/**
	 * Kept in a field, unlike the local AliPayHelper, so the helper stays reachable from the
	 * activity after payWeixin returns.
	 */
	WeixinPayHelper weixinPay;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		appContext = (AppContext)getApplication();
		initTitle();
		// appContext must be assigned before this call, because loadPayTypes calls getLoginInfo on
		// it.
		loadPayTypes();
	}
	
	private void initTitle()
	{
		title.setTitle("示例商城收银台");
		title.hideRightButton();
		title.setLeftButton(new PayBackListener(this));
	}
	
	/**
	 * Called from PwdConfirmClickListener with a non-empty trimmed password. Posts the order id,
	 * customer id, price and password, and leaves the reply to YuePayResultCallback.
	 */
	final void submitYuePay(String pws)
	{
		Map<String,Object> params = new HashMap<String,Object>();
		int uid = appContext.getLoginInfo(this).getUid();
		params.put("orderId", this.orderId);
		params.put("custId", uid);
		params.put("price", price);
		params.put("userstr", pws);
		ApiCalls.searchWithDialog("https://www.shop.example:9443/shop_api/api/c/order/orderPayYueResult", params, this, new YuePayResultCallback(this));
	}
	
	private void loadPayTypes()
	{
		this.orderId = getIntent().getIntExtra("orderId",0);
		this.appContext.getLoginInfo(this).getUid();
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("orderId", this.orderId);
		ApiCalls.queryWithDialog("http://www.shop.example:9080/shop_api/api/c/order/orderPayTypeList", params, this, new PayTypeCallback(this));
	}
	
	/**
	 * First yue step, anchored at the bottom of yueLayout, shows the amount as price followed by
	 * "元"; for example, 12.5 shows "12.5元". Confirm dismisses it and opens the password popup, and
	 * close only dismisses it.
	 */
	private void showYuePopup()
	{
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popwindowlayout, null);
		PopupWindow popup = new PopupWindow(view,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		popup.setAnimationStyle(R.style.timepopwindow_anim_style);
		popup.showAtLocation(this.yueLayout, Gravity.BOTTOM, 0, 0);
		
		TextView amount = (TextView) view.findViewById(R.id.yue_pay_amount);
		amount.setText(String.valueOf(this.price)+"元");
		Button confirm = (Button) view.findViewById(R.id.yue_pay_confirm);
		confirm.setOnClickListener(new PayConfirmClickListener(this,popup));
		ImageView close = (ImageView) view.findViewById(R.id.yue_pay_close);
		close.setOnClickListener(new PopupCloseListener(this,popup));
		popup.setOnDismissListener(new PayPopupDismissListener(this));
	}
	
	/**
	 * Posts the same order, customer and price fields as submitYuePay, but without a password, and
	 * leaves the reply to CashPayResultCallback.
	 */
	@Event(R.id.order_pay_cash)
	private void cashPay(View view)
	{
		Map<String,Object> params = new HashMap<String,Object>();
		int uid = appContext.getLoginInfo(this).getUid();
		params.put("orderId", this.orderId);
		params.put("custId", uid);
		params.put("price", price);
		ApiCalls.searchWithDialog("http://www.shop.example:9080/shop_api/api/c/order/orderPayResult", params, this, new CashPayResultCallback(this));
	}
	
	/**
	 * Second yue step, opened by PayConfirmClickListener after the amount popup is dismissed. The
	 * input method and pan settings let the soft keyboard come up for the password field while
	 * keeping it in view.
	 */
	final void showPwdPopup()
	{
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popwindowpwslayout, null);
		PopupWindow popup = new PopupWindow(view,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		popup.setAnimationStyle(R.style.timepopwindow_anim_style);
		EditText pwdInput = (EditText)view.findViewById(R.id.yue_pay_confirm_pws);
		popup.showAtLocation(this.yueLayout, Gravity.BOTTOM, 0, 0);
		popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		Button confirm = (Button) view.findViewById(R.id.yue_pay_confirm_confirm);
		confirm.setOnClickListener(new PwdConfirmClickListener(this,pwdInput,popup));
		ImageView close = (ImageView) view.findViewById(R.id.yue_pay_confirm_close);
		close.setOnClickListener(new PwdCloseListener(this,popup));
		popup.setOnDismissListener(new PwdPopupDismissListener(this));
	}
	
	/**
	 * Builds a new helper on each click from the fields PayTypeCallback filled, with an empty last
	 * argument, and calls prepare before pay.
	 */
	@Event(R.id.order_pay_alipay)
	private void pay(View view)
	{
		AliPayHelper ap = new AliPayHelper(this,this.orderId,this.orderNo,this.orderType,this.productName,this.price,"");
		ap.prepare();
		ap.pay();
	}
	
	@Event(R.id.order_pay_weixinpay)
	private void payWeixin(View view)
	{
		this.weixinPay = new WeixinPayHelper(this,this.orderId,this.orderNo,this.orderType,this.productName,this.price,"");
		this.weixinPay.pay();
	}
	@Event(R.id.order_pay_yuepay)
	private void yuePay(View view)
	{
		showYuePopup();
	}
}
