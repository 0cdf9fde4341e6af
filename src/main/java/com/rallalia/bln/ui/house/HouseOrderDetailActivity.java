/*
 * Shows one household-service order and offers its actions: calling the assigned person, viewing
 * the aunt, confirming completion, evaluating, paying and cancelling. onCreate styles the title
 * bar, then posts the reqOrderId extra with the login uid. The reply goes to
 * HouseOrderDetailDataCallback, which receives this activity. The button handlers read orderId,
 * position, auntId, mobile and statusCode from fields. The two price helpers turn the price
 * TextViews into display text and the amount still owed. Confirm and cancel each go through a
 * confirmation dialog whose listeners receive this activity.
 */
package com.rallalia.bln.ui.house;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.HouseOrderOfferAdapter;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.AlertDialogBuilder;
import com.rallalia.bln.view.TitleView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.house_order_detail)
public class HouseOrderDetailActivity extends BaseActivity {

	@ViewInject(R.id.house_order_detail_title)
	private TitleView titleView;
	@ViewInject(R.id.house_order_detail_service_ico_img)
	ImageView serviceIcoImg;
	@ViewInject(R.id.house_order_detail_service_name_text)
	TextView serviceNameText;
	@ViewInject(R.id.house_order_detail_service_order_no_text)
	TextView orderNoText;
	@ViewInject(R.id.house_order_detail_payment_type_text)
	TextView paymentTypeText;
	@ViewInject(R.id.house_order_detail_service_status_text)
	TextView statusText;
	@ViewInject(R.id.house_order_detail_mobile_text)
	TextView mobileText;
	@ViewInject(R.id.house_order_detail_time_text)
	TextView timeText;
	@ViewInject(R.id.house_order_detail_address_text)
	TextView addressText;
	@ViewInject(R.id.house_order_detail_needs_text)
	TextView needsText;
	@ViewInject(R.id.house_order_detail_house_user_layout)
	LinearLayout houseUserLayout;
	@ViewInject(R.id.house_order_detail_house_user_name_text)
	TextView houseUserNameText;
	@ViewInject(R.id.house_order_detail_house_user_mobile_text)
	TextView houseUserMobileText;
	@ViewInject(R.id.house_order_detail_house_user_mobile_img)
	ImageView houseUserMobileImg;
	@ViewInject(R.id.house_order_detail_price_layout)
	LinearLayout priceLayout;
    @ViewInject(R.id.house_order_detail_grid)
    GridView serviceGrid;
	@ViewInject(R.id.house_order_detail_order_price_text)
	TextView orderPriceText;
	@ViewInject(R.id.house_order_detail_service_price_text)
	TextView servicePriceText;
	@ViewInject(R.id.house_order_detail_coupon_price_text)
	TextView couponPriceText;
	@ViewInject(R.id.house_order_detail_pay_price_text)
	TextView payPriceText;
	@ViewInject(R.id.house_order_detail_need_price_text)
	TextView needPriceText;
	@ViewInject(R.id.house_order_detail_tip_layout)
	LinearLayout tipLayout;
	@ViewInject(R.id.house_order_detail_aunt_tip_layout)
	LinearLayout auntTipLayout;
	@ViewInject(R.id.house_order_detail_bottom_layout)
	LinearLayout bottomLayout;
	@ViewInject(R.id.house_order_detail_view_aunt_btn)
	Button viewAuntBtn;
	@ViewInject(R.id.house_order_detail_confirm_btn)
	Button confirmBtn;
	@ViewInject(R.id.house_order_detail_evaluate_btn)
	Button evaluateBtn;
	@ViewInject(R.id.house_order_detail_pay_btn)
	Button payBtn;
	@ViewInject(R.id.house_order_detail_cancel_btn)
	Button cancelBtn;
	
	HouseOrderOfferAdapter orderAdapter;
	
	int orderId = 0;
	/**
	 * The list position from launch, passed through unchanged to the evaluate screen.
	 */
	private int position = 0;
	/**
	 * auntId, mobile and statusCode are never assigned in this class. They are package-private, so
	 * other classes in the package can set them. At their defaults the call and aunt-detail taps
	 * do nothing.
	 */
	int auntId = 0;
	String mobile = "";
	String statusCode = "";

	AppContext appContext;

	List<String> items = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = (AppContext) getApplication();

		initTitleBar();

		loadOrder();
	}

	@Event(R.id.house_order_detail_house_user_layout)
	private void OnHouseUserLayoutClick(View v) {
		
		// Only these five status codes allow a call. Any other code, including the empty default,
		// ignores the tap.
		if (statusCode.equals("10019-20") ||
				statusCode.equals("10019-30") ||
				statusCode.equals("10020-30") ||
				statusCode.equals("10020-50") ||
				statusCode.equals("10020-80")) {
			if (FormatUtils.isEmpty(mobile)) {
				
				UIHelper.ToastMessage(this, "该人员暂不支持拨打电话");
			} else {
				
				// ACTION_CALL dials at once, with no dialer confirmation. Android allows it only
				// when the CALL_PHONE permission is held.
				Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
				startActivity(intentCall);
			}
		}
	}
	
	@Event(R.id.house_order_detail_view_aunt_btn)
	private void OnViewAuntBtnClick(View v) {
		
		// 0 means no aunt is known, so the tap is ignored.
		if (auntId != 0) {
			
			UIHelper.showHouseAuntDetail(this, auntId, 0);
		}
	}
	
	@Event(R.id.house_order_detail_confirm_btn)
	private void OnConfirmBtnClick(View v) {
		
		AlertDialogBuilder dialog = new AlertDialogBuilder(this);
		dialog.setTitle(R.string.app_alert_title);
		dialog.setMessage("确定要确认完成吗？");
		// Completion runs only from the positive button's HouseOrderCompleteListener. The negative
		// button gets a separate listener that also receives this activity.
		dialog.setPositiveButton(R.string.sure, new HouseOrderCompleteListener(this));
		dialog.setNegativeButton(R.string.cancle, new OrderDetailDialogListener(this));
		dialog.create().show();
	}
	
	@Event(R.id.house_order_detail_evaluate_btn)
	private void OnEvaluateBtnClick(View v) {
		
		// Forwards orderId and the launch position, together with the fixed values 1 and 0.
		UIHelper.showHouseOrderEvaluate(this, orderId, position, 1, 0);
	}

	@Event(R.id.house_order_detail_pay_btn)
	private void OnPayBtnClick(View v) {
		
		// Only orderId is handed to the pay screen.
		UIHelper.showOrderPay(this, orderId);
	}
	
	@Event(R.id.house_order_detail_cancel_btn)
	private void OnCancelBtnClick(View v) {
		
		AlertDialogBuilder dialog = new AlertDialogBuilder(this);
		dialog.setTitle(R.string.app_alert_title);
		dialog.setMessage("确定要取消订单吗？");
		// Same dialog shape as confirm, but the cancel listener sits on the positive button.
		dialog.setPositiveButton(R.string.sure, new HouseOrderCancelListener(this));
		dialog.setNegativeButton(R.string.cancle, new HouseOrderDismissListener(this));
		dialog.create().show();
	}
	
	// Order price plus service price, minus coupon and already paid amount
	final String calculateNeedPrice() {
		
        // replaceAll("-", "") strips minus signs, so a coupon shown as "-15.50" counts as 15.50
        // and is then subtracted. Text that is not a plain number throws NumberFormatException.
        // Example: order "100", service "20", coupon "-15.50", paid "0" gives 100.00 + 20.00 -
        // 15.50 - 0.00 = 104.50.
        BigDecimal orderPriceBigDecimal = new BigDecimal(orderPriceText.getText().toString().replaceAll("-", "")).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal servicePriceBigDecimal = new BigDecimal(servicePriceText.getText().toString().replaceAll("-", "")).setScale(2, BigDecimal.ROUND_HALF_UP);
        
        BigDecimal couponPriceBigDecimal = new BigDecimal(couponPriceText.getText().toString().replaceAll("-", "")).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal payPriceBigDecimal = new BigDecimal(payPriceText.getText().toString().replaceAll("-", "")).setScale(2, BigDecimal.ROUND_HALF_UP);
        
        BigDecimal needPriceBigDecimal = orderPriceBigDecimal.add(servicePriceBigDecimal).subtract(couponPriceBigDecimal).subtract(payPriceBigDecimal);
        
		// Every operand has scale 2, so the result always prints with two decimals, such as
		// "104.50". A negative result keeps its sign.
		return needPriceBigDecimal.toString();
	}
	
	// Zero shows as "0", any other price as the prefix followed by two decimals
	final String formatPrice(String price, String tip) {
		
        BigDecimal priceBigDecimal = new BigDecimal(price);
        
        // compareTo ignores scale, so "0", "0.00" and "-0" all count as zero and get no prefix.
        // The bare "0" also parses cleanly if calculateNeedPrice reads it back.
        if(priceBigDecimal.compareTo(new BigDecimal(0)) == 0) {
        	
        	return "0";
        }
        
        BigDecimal scaledPriceBigDecimal = priceBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        
        // Example: price "12.345" with tip "-" rounds half up to "-12.35". A non-numeric price
        // throws NumberFormatException at the constructor.
        return tip + scaledPriceBigDecimal.toString();
	}

	private void initTitleBar() {

		titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back), getResources().getDrawable(R.drawable.house_head), getResources().getColor(R.color.black));
		titleView.setTitle("订单详情");
		titleView.applyTheme();
		titleView.setLeftButton(new HouseOrderDetailBackListener(this));
		
	}

	private void loadOrder() {

		// A missing extra leaves orderId at 0, and that value is still posted.
		orderId = getIntent().getIntExtra("reqOrderId", 0);
		position = getIntent().getIntExtra("reqPosition", 0);

		int uid = appContext.getLoginInfo(this).getUid();

		Map<String, Object> getParams = new HashMap<String, Object>();
		getParams.put("custId", uid);
		getParams.put("orderId", orderId);

		// The reply is handled by HouseOrderDetailDataCallback.
		ApiCalls.postWithDialog("http://www.service.example:9080/app_api/api/c/house/orderShow", getParams, this, new HouseOrderDetailDataCallback(this));
	}
}
