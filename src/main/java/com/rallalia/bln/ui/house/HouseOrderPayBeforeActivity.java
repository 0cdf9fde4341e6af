/*
 * Shows a house-service order before it is submitted, filled from the launching intent, and lets
 * the user apply a coupon and choose how to pay. onCreate sets up the title, fills the views from
 * the extras, then builds offerInfos and chosenInfos and asks the server for coupons that fit this
 * order. A coupon picked elsewhere comes back through onActivityResult, which sets aitemId and
 * recomputes the payable amount. The three payment checkboxes act as one choice, and the save
 * button checks the inputs before it posts the order with the chosen coupon and payment type.
 */
package com.rallalia.bln.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.house_order_pay_before)
public class HouseOrderPayBeforeActivity extends BaseActivity{
	private AppContext appContext;
	
	@ViewInject(R.id.house_order_pay_before_title)
	private TitleView titleView; 

	
	@ViewInject(R.id.house_order_pay_before_service_ico_img)
	private ImageView serviceIconImage;	

	@ViewInject(R.id.house_order_pay_before_service_name_text)
	private TextView serviceNameText;	

	@ViewInject(R.id.house_order_pay_before_mobile_text)
	private TextView mobileText;	

	@ViewInject(R.id.house_order_pay_before_time_text)
	private TextView timeText;	

	@ViewInject(R.id.house_order_pay_before_address_text)
	private TextView addressText;	

	@ViewInject(R.id.house_order_pay_before_personal_needs_text)
	private TextView personalNeedsText;	
	
	
	@ViewInject(R.id.house_order_pay_before_coupon_text)
	TextView couponText;
	@ViewInject(R.id.house_order_pay_before_coupon_amount_text)
	private TextView couponAmountText;	
	
	@ViewInject(R.id.house_order_pay_before_order_amount_text)
	private TextView orderAmountText;	

	@ViewInject(R.id.house_order_pay_before_this_amount_text)
	private TextView thisAmountText;	
	
	
	@ViewInject(R.id.house_order_pay_before_pay_now_layout)
	private LinearLayout payNowLayout;	
	@ViewInject(R.id.house_order_pay_before_pay_now_checkbox)
	private CheckBox payNowCheckbox;	
	@ViewInject(R.id.house_order_pay_before_pay_now_view)
	private View payNowView;	

	
	@ViewInject(R.id.house_order_pay_before_pay_online_layout)
	private LinearLayout payOnlineLayout;	
	@ViewInject(R.id.house_order_pay_before_pay_online_checkbox)
	private CheckBox payOnlineCheckbox;	
	@ViewInject(R.id.house_order_pay_before_pay_online_view)
	private View payOnlineView;	

	@ViewInject(R.id.house_order_pay_before_pay_cash_layout)
	private LinearLayout payCashLayout;	
	@ViewInject(R.id.house_order_pay_before_pay_cash_checkbox)
	private CheckBox payCashCheckbox;	

	

	@ViewInject(R.id.house_order_pay_before_pay_save_btn)
	private Button saveButton;	
	
	private String serviceId;
	private String contactInfoId;
	private String expectBeginTime;
	private String expectEndTime;
	private String personalNeeds;
	/**
	 * loadIntentData replaces these defaults with the extras, so orderAmount and amount must
	 * arrive as numeric strings, because both are parsed with BigDecimal.
	 */
	private String orderAmount="0";
	private String minAmount="0";
	private String amount="0";
	
	/**
	 * Holds "id,num,amount" groups joined by semicolons with no trailing one; built in
	 * loadCouponList and sent to both the coupon query and the coupon picker.
	 */
	private String offerInfos="";
	
	/**
	 * Put back as the coupon field's hint when the picker returns no coupon.
	 */
	String couponHint="";

	/**
	 * "0" means no coupon applied; onActivityResult sets it and it is posted as aitemId with the
	 * order.
	 */
	private String aitemId="0";

	/**
	 * "1", "2" and "3" stand for now, online and cash payment; the starting "0" fails the check in
	 * onSaveBtnClick.
	 */
	private String selectedPaymentType="0";
	
	private void initTitle(){
		titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back),
				getResources().getDrawable(R.drawable.house_head),
				getResources().getColor(R.color.black));
		titleView.setTitle("订单详情");
		titleView.showLeftButton();
		titleView.setLeftButton(new PayBeforeBackListener(HouseOrderPayBeforeActivity.this));
	}
	
	// Each of the three characters enables now/online/cash payment; the first enabled one is preselected.
	private void  setPaymentVisibility(String paymentType){
		boolean paymentAble=false;
		
		// A value that is null or not exactly three characters makes no option visible. For
		// example, "011" shows online and cash and checks online, because online is the first
		// enabled option.
		if(paymentType!=null&&paymentType.length()==3){
			if(paymentType.substring(0, 1).equals("1")){
				payNowLayout.setVisibility(View.VISIBLE);
				payNowView.setVisibility(View.VISIBLE);
				payNowCheckbox.setChecked(true);
				paymentAble=true;
			}
			if(paymentType.substring(1, 2).equals("1")){
				payOnlineLayout.setVisibility(View.VISIBLE);
				payOnlineView.setVisibility(View.VISIBLE);
				if(!paymentAble){
					payOnlineCheckbox.setChecked(true);
					paymentAble=true;
				}
			}			
			// Cash is the last option, so paymentAble is not updated here.
			if(paymentType.substring(2, 3).equals("1")){
				payCashLayout.setVisibility(View.VISIBLE);
				if(!paymentAble){
					payCashCheckbox.setChecked(true);
				}
			}
		}
	}
	
	private void loadIntentData(){
		serviceId=getIntent().getStringExtra("serviceId");
		contactInfoId=getIntent().getStringExtra("contactinfoId");
		expectBeginTime=getIntent().getStringExtra("expectBeginTime");
		expectEndTime=getIntent().getStringExtra("expectEndTime");
		personalNeeds=getIntent().getStringExtra("personalNeeds");
		orderAmount=getIntent().getStringExtra("orderAmount");
		minAmount=getIntent().getStringExtra("minAmount");
		amount=getIntent().getStringExtra("amount");
		
		String serviceName=getIntent().getStringExtra("serviceName");
		String serviceIco=getIntent().getStringExtra("serviceIco");
		String mobile=getIntent().getStringExtra("mobile");
		
		String address=getIntent().getStringExtra("address");
		String paymentType=getIntent().getStringExtra("paymentType");
		
		
		x.image().bind(serviceIconImage, serviceIco, ImageUtils.defaultOptions);
		serviceNameText.setText(serviceName);
		
		mobileText.setText(mobile);
		
		// Shows begin and end time joined by a hyphen; FormatUtils.trimSeconds is given a
		// different flag for each end.
		timeText.setText(FormatUtils.trimSeconds(expectBeginTime, false)+"-"+FormatUtils.trimSeconds(expectEndTime, true));
		
		addressText.setText(address);
		
		personalNeedsText.setText(personalNeeds);
		
		// Rounds to two places, half up, so "12.345" shows as 12.35 and "40" shows as 40.00.
		orderAmountText.setText(new BigDecimal(orderAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

		thisAmountText.setText(new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		
		setPaymentVisibility(paymentType);
	}

	/**
	 * The three extras are parallel comma lists paired by index, so the amount and number lists
	 * need at least as many entries as the id list. For ids "3,5", nums "2,1" and amounts "40,60",
	 * offerInfos becomes "3,2,40;5,1,60" and chosenInfos becomes "3,2;5,1".
	 */
	private void loadCouponList(){
		String serviceTypeIds=getIntent().getStringExtra("serviceTypeIds");
		String serviceTypeAmounts=getIntent().getStringExtra("serviceTypeAmounts");
		String serviceTypeNums=getIntent().getStringExtra("serviceTypeNums");
		
		offerInfos="";
		
		String[] idSet=serviceTypeIds.split(",");
		String[] amountSet=serviceTypeAmounts.split(",");
		String[] numSet=serviceTypeNums.split(",");
		
		for (int i = 0; i < idSet.length; i++) {
			offerInfos+=idSet[i]+","+numSet[i]+","+amountSet[i]+";";
			chosenInfos+=idSet[i]+","+numSet[i]+";";
		}
		// Drops the trailing semicolon that the loop leaves after the last group.
		offerInfos=offerInfos.substring(0, offerInfos.length()-1);
		chosenInfos=chosenInfos.substring(0, chosenInfos.length()-1);
		
		// Reads appContext, so onCreate must assign it before this method runs.
		int uid = appContext.getLoginInfo(this).getUid();
		
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("custId",uid);
		
		params.put("offerInfos",offerInfos);
		String url = "http://www.service.example:9080/app_api/api/c/coupon/getCouponAvailableForOrder";
		ApiCalls.confirmWithDialog(url, params, this, new PayBeforeCouponCallback(HouseOrderPayBeforeActivity.this));
		
	}
	
	
	/**
	 * Holds the "id,num" pairs built in loadCouponList; onSaveBtnClick requires it to be non-empty
	 * and posts it as chosenInfos.
	 */
	private String chosenInfos="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before loadCouponList, which reads the user id through appContext.
		appContext = (AppContext)getApplication();
		
		initTitle();
		
		loadIntentData();
		
		loadCouponList();
	}
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        switch (requestCode) {
	        case 1:
	            if (data != null) {
	                Bundle bundle = data.getExtras();
	                if (bundle != null)
	                {
	                	// An empty id is read as "0", which means no coupon and takes the clearing
	                	// branch below.
	                	aitemId=FormatUtils.isEmpty(bundle .getString("rtnId"))?"0": bundle .getString("rtnId");
	                	String couponName=FormatUtils.isEmpty(bundle.getString("rtnDes"))? "": bundle.getString("rtnDes");
	                	
	                	// A missing rtnAmount reads as 0.0 from the Bundle, so the payable amount
	                	// then equals the order amount.
	                	BigDecimal couponAmount= BigDecimal.valueOf(bundle.getDouble("rtnAmount")).setScale(2, BigDecimal.ROUND_HALF_UP);
	                	
	                    if(aitemId.equals("0")){
	                    	couponText.setText("");
	                    	couponText.setHint(couponHint);
	                    	couponAmountText.setText("");
	                    	couponAmountText.setVisibility(View.GONE);
	                    }
	                    else{
	                    	couponText.setText(couponName);
	                    	couponText.setHint("");
	                    	couponAmountText.setText("-"+couponAmount);
	                    	couponAmountText.setVisibility(View.VISIBLE);
	                    }
	                    
	                    
	                    // Subtracts from the original orderAmount, not from the current amount, so
	                    // choosing a coupon again replaces the old discount instead of adding to
	                    // it. For example, 50.00 minus a 60.00 coupon gives -10.00, which is
	                    // clamped to 0.
	                    BigDecimal bigDecimalSub=new BigDecimal(orderAmount).subtract(couponAmount).setScale(2, BigDecimal.ROUND_HALF_UP);
	                    
	                    if(bigDecimalSub.compareTo(new BigDecimal(0))<=0){
	                    	bigDecimalSub=new BigDecimal(0);
	                    }
	                    
	                    
	                    amount=bigDecimalSub.toString();
	                    thisAmountText.setText(amount);
	                }
	            }
	            break;
			}
	    }
    
	@Event(value={R.id.house_order_pay_before_coupon_layout})
	private void onCouponLayoutClick(View view){
		// Passes the same offerInfos string that was sent to the coupon query.
		UIHelper.showCouponCanUse(HouseOrderPayBeforeActivity.this,offerInfos,1,1);
	}
	
	
	/**
	 * These three handlers check the tapped box and clear the other two, so at most one payment
	 * type stays checked.
	 */
	@Event(value={R.id.house_order_pay_before_pay_now_checkbox})
	private void onNowCheckboxCheck(View view){
		payNowCheckbox.setChecked(true);
		payOnlineCheckbox.setChecked(false);
		payCashCheckbox.setChecked(false);
	}
	@Event(value={R.id.house_order_pay_before_pay_online_checkbox})
	private void onOnlineCheckboxCheck(View view){
		payNowCheckbox.setChecked(false);
		payOnlineCheckbox.setChecked(true);
		payCashCheckbox.setChecked(false);
	}
	
	@Event(value={R.id.house_order_pay_before_pay_cash_checkbox})
	private void onCashCheckboxCheck(View view){
		payNowCheckbox.setChecked(false);
		payOnlineCheckbox.setChecked(false);
		payCashCheckbox.setChecked(true);
	}
	
	
	@Event(value={R.id.house_order_pay_before_pay_save_btn})
	private void onSaveBtnClick(View view){
		// Disabled so a second tap cannot post the order twice; each failed check below turns it
		// back on, and it stays disabled once the request is sent.
		saveButton.setEnabled(false);
		
		// If no box is checked, the previous value stays, and the starting "0" is rejected below.
		if(payNowCheckbox.isChecked())
			selectedPaymentType="1";
		else if(payOnlineCheckbox.isChecked()) 
			selectedPaymentType="2";
		else if(payCashCheckbox.isChecked())
			selectedPaymentType="3";
		
		if(!(selectedPaymentType.equals("1")||selectedPaymentType.equals("2")||selectedPaymentType.equals("3"))){
			UIHelper.ToastMessage(HouseOrderPayBeforeActivity.this, "请选择一个支付方式");
			saveButton.setEnabled(true);
			return;
		}
		
		if(FormatUtils.isEmpty(serviceId)){
			UIHelper.ToastMessage(HouseOrderPayBeforeActivity.this, "请选择一个服务");
			saveButton.setEnabled(true);
			return;
		}
		if(FormatUtils.isEmpty(contactInfoId)){
			UIHelper.ToastMessage(HouseOrderPayBeforeActivity.this, "请选择一个服务地址");
			saveButton.setEnabled(true);
			return;
		}
		if(FormatUtils.isEmpty(chosenInfos)){
			UIHelper.ToastMessage(HouseOrderPayBeforeActivity.this, "请至少选择一个服务类型");
			saveButton.setEnabled(true);
			return;
		}
		
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("custId",appContext.getLoginInfo(this).getUid());
		
		params.put("serviceId",serviceId);
		params.put("contactinfoId",contactInfoId);
		params.put("chosenInfos",chosenInfos);
		
		params.put("serviceBeginTime",expectBeginTime);
		params.put("serviceEndTime",expectEndTime);
		params.put("remark",personalNeeds);
		params.put("aitemId",aitemId);
		params.put("paymentType", selectedPaymentType);

		// Tells the server the order comes from the Android client.
		params.put("from", "android");

		String url = "http://www.service.example:9080/app_api/api/c/house/shortSubmit";
		ApiCalls.postHouseShortSubmit(url, params, this, new PayBeforeOrderCallback(HouseOrderPayBeforeActivity.this));
	}
}
