/*
 * Rates a single offer from an order on three five-star scales: product quality, delivery speed
 * and service attitude. The launching intent supplies the order and offer ids as strings, plus the
 * name, price and image shown at the top. Each scale has its own listener built with the activity,
 * and the three degree fields they share start at 5. The save button posts all three degrees with
 * the ids and customer id, and EvaluateSubmitCallback handles the reply.
 */
package com.rallalia.bln.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.order_evaluate)
public class OrderEvaluateActivity extends BaseActivity {
	@ViewInject(R.id.order_evaluate_title)
	private TitleView title;
	@ViewInject(R.id.order_evaluate_pro_img)
	private ImageView productImage;
	@ViewInject(R.id.order_evaluate_name_text)
	private TextView nameText;
	@ViewInject(R.id.order_evaluate_price_text)
	private TextView priceText;
	@ViewInject(R.id.order_evaluate_save_btn)
	Button saveButton;
	@ViewInject(R.id.pro_s_1)
	ImageView proStar1;
	@ViewInject(R.id.pro_s_2)
	ImageView proStar2;
	@ViewInject(R.id.pro_s_3)
	ImageView proStar3;
	@ViewInject(R.id.pro_s_4)
	ImageView proStar4;
	@ViewInject(R.id.pro_s_5)
	ImageView proStar5;
	@ViewInject(R.id.pro_s_txt)
	TextView proText;
	@ViewInject(R.id.spd_s_1)
	ImageView spdStar1;
	@ViewInject(R.id.spd_s_2)
	ImageView spdStar2;
	@ViewInject(R.id.spd_s_3)
	ImageView spdStar3;
	@ViewInject(R.id.spd_s_4)
	ImageView spdStar4;
	@ViewInject(R.id.spd_s_5)
	ImageView spdStar5;
	@ViewInject(R.id.spd_s_txt)
	TextView spdText;
	@ViewInject(R.id.per_s_1)
	ImageView perStar1;
	@ViewInject(R.id.per_s_2)
	ImageView perStar2;
	@ViewInject(R.id.per_s_3)
	ImageView perStar3;
	@ViewInject(R.id.per_s_4)
	ImageView perStar4;
	@ViewInject(R.id.per_s_5)
	ImageView perStar5;
	@ViewInject(R.id.per_s_txt)
	TextView perText;
	private AppContext appContext;
	private int orderId = 0;
	private int offerId = 0;

	/**
	 * Package-visible so the star listeners, which are given this activity, can update them. Each
	 * starts at 5 and is sent unchanged if its scale is never tapped.
	 */
	int offerDegree = 5; // 商品质量
	int sendDegree = 5; // 发货速度
	int uservDegree = 5; // 服务态度

	private void initTitle() {
		title.setTitle("评价晒单");
		title.showLeftButton();
		title.setLeftButton(new EvaluateBackClickListener(this));
	}

	private void readIntent() {
		// Both id extras must be decimal integer strings. Integer.parseInt throws
		// NumberFormatException for a missing or non-numeric value, which ends onCreate.
		this.orderId = Integer.parseInt(getIntent().getStringExtra("reqOrderId"));
		this.offerId = Integer.parseInt(getIntent().getStringExtra("reqOfferId"));
		String productName = getIntent().getStringExtra("reqOfferName");
		String realPrice = getIntent().getStringExtra("reqRealPrice");
		String productPath = getIntent().getStringExtra("reqImgPath");
		// xUtils loads the image asynchronously into productImage with the shared default options.
		x.image().bind(productImage, productPath, ImageUtils.defaultOptions);
		nameText.setText(productName);
		priceText.setText(realPrice);
	}

	/**
	 * Created during construction, before onCreate attaches them to the stars.
	 */
	private View.OnClickListener proClickListener = new EvaluateProductStarListener(this);

	private View.OnClickListener spdClickListener = new EvaluateSpeedStarListener(this);

	private View.OnClickListener perClickListener = new StarRatingClickListener(this);

	@Event(R.id.order_evaluate_save_btn)
	private void onSaveBtnClick(View v) {
		// Disabled first so a second tap cannot submit the same evaluation again; nothing in this
		// class enables it again.
		saveButton.setEnabled(false);

		int custId = appContext.getLoginInfo(this).getUid();

		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("offerId", this.offerId);
		paras.put("orderId", this.orderId);
		paras.put("custId", custId);
		paras.put("offerSatisDegree", offerDegree);
		paras.put("sendSatisDegree", sendDegree);
		paras.put("uservSatisDegree", uservDegree);
		// Unlike the order-wide screen, this posts one offer per request through queryWithDialog.
		ApiCalls.queryWithDialog("http://www.shop.example:9080/shop_api/api/c/offercomment/comment", paras, this,
				new EvaluateSubmitCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appContext = (AppContext) getApplication();
		this.initTitle();
		// readIntent fills the header views before the star listeners are attached below.
		this.readIntent();
		proStar1.setOnClickListener(proClickListener);
		proStar2.setOnClickListener(proClickListener);
		proStar3.setOnClickListener(proClickListener);
		proStar4.setOnClickListener(proClickListener);
		proStar5.setOnClickListener(proClickListener);

		spdStar1.setOnClickListener(spdClickListener);
		spdStar2.setOnClickListener(spdClickListener);
		spdStar3.setOnClickListener(spdClickListener);
		spdStar4.setOnClickListener(spdClickListener);
		spdStar5.setOnClickListener(spdClickListener);

		perStar1.setOnClickListener(perClickListener);
		perStar2.setOnClickListener(perClickListener);
		perStar3.setOnClickListener(perClickListener);
		perStar4.setOnClickListener(perClickListener);
		perStar5.setOnClickListener(perClickListener);
	}
}
