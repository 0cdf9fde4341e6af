/*
 * Lets the customer rate a household-service order with a star degree and a written comment, then
 * posts the rating. onCreate styles the title bar, attaches one shared star listener to all five
 * images, and reads the order id, list position and type from the launching intent. satisfyDegree
 * starts at 5 and is package-private, so EvaluateStarClickListener, built with this activity, can
 * reach it. Whatever value it holds at save time is sent.
 */
package com.rallalia.bln.ui.house;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.house_order_evaluate)
public class HouseOrderEvaluateActivity extends BaseActivity {

	@ViewInject(R.id.house_order_evaluate_title)
	private TitleView titleView;
	@ViewInject(R.id.house_order_evaluate_s_1_img)
	ImageView star1Img;
	@ViewInject(R.id.house_order_evaluate_s_2_img)
	ImageView star2Img;
	@ViewInject(R.id.house_order_evaluate_s_3_img)
	ImageView star3Img;
	@ViewInject(R.id.house_order_evaluate_s_4_img)
	ImageView star4Img;
	@ViewInject(R.id.house_order_evaluate_s_5_img)
	ImageView star5Img;
	@ViewInject(R.id.house_order_evaluate_content_etext)
	private EditText contentEdit;
	
	@ViewInject(R.id.house_order_evaluate_is_cust_checkbox)
	private CheckBox isCustCheckBox;
	@ViewInject(R.id.house_order_evaluate_save_btn)
	private Button saveBtn;

	/**
	 * Sent as satisDegree. It stays 5 unless another class changes it.
	 */
	int satisfyDegree = 5;
	private int orderId = 0;
	int position = 0;
	int serviceType = 0;
	private AppContext appContext;

	/**
	 * A single instance, created during field initialization, serves all five star images.
	 */
	private View.OnClickListener starClickListener = new EvaluateStarClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = (AppContext) getApplication();

		initTitleBar();

		readIntentExtras();
	}
	
	@Event(R.id.house_order_evaluate_save_btn)
	private void OnSaveBtnClick(View v) {
		
		// Disabled to stop double submits. Each rejection below re-enables it before returning.
		saveBtn.setEnabled(false);
		
		// 0 means the launching intent carried no reqOrderId.
		if (orderId == 0) {
			
			UIHelper.ToastMessage(this, "出现异常,请稍后再试");
			saveBtn.setEnabled(true);
			return;
		}
		
		String contentString = contentEdit.getText().toString().trim();
		
		if (FormatUtils.isEmpty(contentString)) {
			
			UIHelper.ToastMessage(this, "请填写评价内容");
			saveBtn.setEnabled(true);
			return;
		}
		
		// The checkbox state goes to the server as 1 or 0 under the key isCustId.
		int isCust = isCustCheckBox.isChecked() ? 1 : 0;

		int uid = appContext.getLoginInfo(this).getUid();

		Map<String, Object> postParams = new HashMap<String, Object>();
		postParams.put("custId", uid);
		postParams.put("orderId", orderId);
		postParams.put("isCustId", isCust);
		postParams.put("satisDegree", satisfyDegree);
		postParams.put("comment", contentString);

		// The reply is handled by OrderEvaluateCallback, which receives this activity.
		ApiCalls.postWithDialog("http://www.service.example:9080/app_api/api/c/house/orderComment", postParams, this, new OrderEvaluateCallback(this));
	}

	private void initTitleBar() {

		titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back), getResources().getDrawable(R.drawable.house_head), getResources().getColor(R.color.black));
		titleView.setTitle("评价服务");
		titleView.applyTheme();
		titleView.setLeftButton(new OrderEvaluateBackListener(this));
		
		star1Img.setOnClickListener(starClickListener);
		star2Img.setOnClickListener(starClickListener);
		star3Img.setOnClickListener(starClickListener);
		star4Img.setOnClickListener(starClickListener);
		star5Img.setOnClickListener(starClickListener);
	}
	
	private void readIntentExtras() {

		// Missing extras default to 0. An orderId of 0 later blocks saving.
		orderId = getIntent().getIntExtra("reqOrderId", 0);
		position = getIntent().getIntExtra("reqPosition", 0);
		serviceType = getIntent().getIntExtra("reqType", 0);
	}
}
