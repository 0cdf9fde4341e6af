/*
 * Rates a whole order with one satisfaction degree per offer line, plus one for delivery speed and
 * one for service attitude. onCreate wires the star listeners, reads the order id and requests the
 * per-offer list, whose reply goes to OfferEvaListCallback. The star listeners receive the
 * activity, and sendDegree, uservDegree and evaInfos are package-visible so they and the callbacks
 * can reach them. Saving joins the offer ids and degrees into two comma lists and posts them with
 * both overall degrees.
 */
package com.rallalia.bln.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.EvaluateAdapter;
import com.rallalia.bln.bean.OrderOfferEvaInfo;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.order_evaluate2)
public class OrderEvaluate2Activity extends BaseActivity {
	@ViewInject(R.id.order_evaluate2_title)
	private TitleView title;
	@ViewInject(R.id.order_evaluate2_grid)
	GridView gridView;
	@ViewInject(R.id.order_evaluate2_spd_s_1)
	ImageView spdStar1;
	@ViewInject(R.id.order_evaluate2_spd_s_2)
	ImageView spdStar2;
	@ViewInject(R.id.order_evaluate2_spd_s_3)
	ImageView spdStar3;
	@ViewInject(R.id.order_evaluate2_spd_s_4)
	ImageView spdStar4;
	@ViewInject(R.id.order_evaluate2_spd_s_5)
	ImageView spdStar5;
	@ViewInject(R.id.order_evaluate2_spd_s_txt)
	TextView spdText;
	@ViewInject(R.id.order_evaluate2_per_s_1)
	ImageView perStar1;
	@ViewInject(R.id.order_evaluate2_per_s_2)
	ImageView perStar2;
	@ViewInject(R.id.order_evaluate2_per_s_3)
	ImageView perStar3;
	@ViewInject(R.id.order_evaluate2_per_s_4)
	ImageView perStar4;
	@ViewInject(R.id.order_evaluate2_per_s_5)
	ImageView perStar5;
	@ViewInject(R.id.order_evaluate2_per_s_txt)
	TextView perText;
	@ViewInject(R.id.order_evaluate2_save_btn)
	Button saveButton;
	
	EvaluateAdapter evaluateAdapter;
	private int orderId = 0;
	
	private AppContext appContext;
	
	/**
	 * Both overall degrees start at 5, which is what is submitted if no star is tapped.
	 */
	int sendDegree = 5; // 发货速度
	int uservDegree = 5; // 服务态度
	
	/**
	 * Starts empty. Its order fixes the position-by-position pairing of ids and degrees in the
	 * submitted lists.
	 */
	List<OrderOfferEvaInfo> evaInfos = new ArrayList<OrderOfferEvaInfo>();
	
	private void initView() {
		title.setTitle("评价晒单");
		title.showLeftButton();
		title.setLeftButton(new FinishActivityListener(this));
		
		spdStar1.setOnClickListener(speedClickListener);
		spdStar2.setOnClickListener(speedClickListener);
		spdStar3.setOnClickListener(speedClickListener);
		spdStar4.setOnClickListener(speedClickListener);
		spdStar5.setOnClickListener(speedClickListener);
		
		perStar1.setOnClickListener(perClickListener);
		perStar2.setOnClickListener(perClickListener);
		perStar3.setOnClickListener(perClickListener);
		perStar4.setOnClickListener(perClickListener);
		perStar5.setOnClickListener(perClickListener);		
	}

	/**
	 * Instance initializers run during construction, before onCreate, so these listeners exist
	 * when initView attaches them.
	 */
	private View.OnClickListener speedClickListener = new Evaluate2SpeedStarListener(this);
	private View.OnClickListener perClickListener = new Evaluate2ServiceStarListener(this);

	private void readIntent() {
		// 0 when the extra is absent.
		this.orderId = getIntent().getIntExtra("reqOrderId", 0);	
	}	

	private void loadComments() {
		int custId = appContext.getLoginInfo(this).getUid();
		
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("custId", custId);
		paras.put("orderId", this.orderId);
		
		ApiCalls.queryWithDialog("http://www.shop.example:9080/shop_api/api/c/order/orderCommentEvaList", paras, this, new OfferEvaListCallback(this));
	}	

	@Event(R.id.order_evaluate2_save_btn)
	private void onSaveBtnClick(View v) 
	{
		// Disabled before sending so repeated taps cannot post the evaluation twice; nothing in
		// this class enables it again.
		saveButton.setEnabled(false);
		
		String offerIds = "";
		String offerSatisDegrees = "";
		// Builds both lists in one pass, e.g. ids 7 and 9 with degrees 5 and 3 give "7,9" and
		// "5,3" once the trailing comma is trimmed.
		for (OrderOfferEvaInfo info : evaInfos) {
			offerIds += info.getId() + ",";
			offerSatisDegrees += info.getDegree() + ",";
		}
		// Trims only when something was appended, so an empty evaInfos sends two empty strings.
		if (offerIds.length() > 0) {
			offerIds = offerIds.substring(0, offerIds.length() - 1);
			offerSatisDegrees = offerSatisDegrees.substring(0, offerSatisDegrees.length() - 1);
		}
		
		int custId = appContext.getLoginInfo(this).getUid();
		
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("offerIds", offerIds);
		paras.put("orderId", this.orderId);
		paras.put("custId", custId);
		paras.put("offerSatisDegrees", offerSatisDegrees);
		paras.put("sendSatisDegree", sendDegree);
		paras.put("uservSatisDegree", uservDegree);
		ApiCalls.postOrderComment("http://www.shop.example:9080/shop_api/api/c/offercomment/orderComment", paras, this, new SubmitEvaluateCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appContext = (AppContext) getApplication();
		// initView runs first so star clicks are wired before the list request goes out, and
		// readIntent must precede loadComments, which sends orderId.
		this.initView();
		this.readIntent();
		this.loadComments();
	}
}
