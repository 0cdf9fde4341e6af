/*
 * Shows one order fetched from the server and offers the actions its status allows: pay, cancel or
 * evaluate. onCreate reads closeAll once and may clear other activities. Every onResume hides the
 * action buttons, rereads the order id and requests the order again, so the screen refreshes after
 * returning from payment or evaluation. showOrderInfo fills the views from the order, its offer
 * lines, payments, a status label and the raw response, and reveals only the buttons that status
 * permits. The back key and the title's left button both lead to goBack, whose choice depends on
 * closeAll.
 */
package com.rallalia.bln.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.ActivityStack;
import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.bean.OfferOrder;
import com.rallalia.bln.bean.OrderInfo;
import com.rallalia.bln.bean.OrderPayment;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.ui.my.MyMarketOrderActivity;
import com.rallalia.bln.view.AlertDialogBuilder;
import com.rallalia.bln.view.NoScrollListView;
import com.rallalia.bln.view.TitleView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.order_detail)
public class OrderDetailActivity extends BaseActivity {
	@ViewInject(R.id.title)
	private TitleView title;
	@ViewInject(R.id.order_detail_orderid)
	private TextView orderIdText;
	@ViewInject(R.id.order_detail_order_status)
	private TextView orderStatusText;

	@ViewInject(R.id.order_detail_receipt_no)
	private TextView receiptNoText;
	@ViewInject(R.id.order_detail_order_time)
	private TextView orderTimeText;

	@ViewInject(R.id.order_detail_expect_time)
	private TextView expectTimeText;
	@ViewInject(R.id.order_detail_receiver)
	private TextView receiverText;
	@ViewInject(R.id.order_detail_address)
	private TextView addressText;
	@ViewInject(R.id.order_detail_remark)
	private TextView remarkText;
	@ViewInject(R.id.order_detail_listView)
	private NoScrollListView listView;

	@ViewInject(R.id.order_detail_price)
	private TextView priceText;
	@ViewInject(R.id.order_detail_freightprice)
	private TextView freightPriceText;
	@ViewInject(R.id.order_detail_couponprice_layout)
	private LinearLayout couponPriceLayout;
	@ViewInject(R.id.order_detail_couponprice)
	private TextView couponPriceText;
	@ViewInject(R.id.order_detail_coinprice_layout)
	private LinearLayout coinPriceLayout;
	@ViewInject(R.id.order_detail_coinprice)
	private TextView coinPriceText;
	@ViewInject(R.id.order_detail_totalprice)
	private TextView totalPriceText;
	@ViewInject(R.id.order_detail_refundprice_layout)
	private LinearLayout refundPriceLayout;
	@ViewInject(R.id.order_detail_refundprice)
	private TextView refundPriceText;

	@ViewInject(R.id.bottm_layout)
	private LinearLayout bottomLayout;
	@ViewInject(R.id.btn_evaluate)
	private Button evaluateButton;
	@ViewInject(R.id.btn_pay_now)
	private Button payNowButton;
	@ViewInject(R.id.btn_cancel)
	private Button cancelButton;
	AppContext appContext;
	/**
	 * Order id from the launching intent, 0 when the extra is absent. It is sent with every detail
	 * request and payability check and passed to the evaluation screen.
	 */
	int orderInfoId = 0;

	/**
	 * When 1, goBack opens the main screen instead of just finishing. It is set in onCreate, where
	 * a missing extra also yields 1.
	 */
	private int closeAll = 0;

	private void readIntent() {
		orderInfoId = getIntent().getIntExtra("orderInfoId", 0);
	}

	private void loadOrderDetail() {
		// The request needs the logged-in customer's uid alongside the order id.
		int custId = appContext.getLoginInfo(this).getUid();
		ApiCalls.postOrderShow("http://www.shop.example:9080/shop_api/api/c/order/orderShow", orderInfoId,
				custId, this, new OrderDetailCallback(this));
	}

	private void initTitle() {
		title.setTitle("订单详情");
		title.showLeftButton();
		title.setLeftButton(new OrderDetailBackListener(this));
	}

	private void hideButtons() {
		bottomLayout.setVisibility(View.GONE);
		evaluateButton.setVisibility(View.GONE);
		payNowButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}

	/**
	 * Buttons are only ever revealed here, never hidden, so this relies on hideButtons having run
	 * first; onResume guarantees that by calling it before the request. Any status not matched
	 * below leaves the whole bottom bar hidden.
	 */
	protected void showOrderInfo(OrderInfo order, List<OfferOrder> orderOffers,
			List<OrderPayment> payments, String orderStatus, ApiResponse resp) {
		String status = order.getStatus();
		if (status.equals("10017-10")) // 待付款
		{
			payNowButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		} else if (status.equals("10017-50")
				&& order.getEvaluate_status() == 0) // 未评价
		{
			evaluateButton.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		}
		// Writes a static field of MyMarketOrderActivity, state that outlives this screen: 0 for
		// the status marked above, 1 for the -20 and -30 codes, 2 for every other status.
		if (status.equals("10017-10")) {// 待付款
			MyMarketOrderActivity.status = 0;
		} else if (status.equals("10017-20")
				|| status.equals("10017-30"))
		{
			MyMarketOrderActivity.status = 1;
		} else
		{
			MyMarketOrderActivity.status = 2;
		}

		orderIdText.setText(String.valueOf(order.getOrder_no())); // 订单号
		orderStatusText.setText(String.valueOf(orderStatus));// 状态
		receiptNoText.setText(order.getReceipt_no());
		orderTimeText.setText(order.getCreate_time()); // 下单时间
		expectTimeText.setText(order.getExpect_end_time());// 期望送货时间
		// 收货人信息
		receiverText.setText(new StringBuilder(String.valueOf(resp
				.getString("receiver"))).append("(TEL:")
				.append(resp.getString("receiver_mobile")).append(")").toString());
		addressText.setText(resp.getString("receiver_address"));

		String remark;
		// A note that is null or the literal text "null" shows as blank.
		if (order.getNote() == null || order.getNote().equals("null"))
			remark = "";
		else
			remark = order.getNote(); // 订单留言
		remarkText.setText(remark);

		listView.setAdapter(new OrderDetailAdapter(this, this, orderOffers,
				R.layout.order_detail_list_item)); // 订单列表

		BigDecimal offerPrice = new BigDecimal(order.getOffer_price());
		// Rounds half up to two places, e.g. 12.345 shows as 12.35.
		offerPrice = offerPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
		priceText.setText(offerPrice.toString()); // 订单金额（这里的订单金额不含运费）

		BigDecimal transPrice = new BigDecimal(order.getTrans_price());
		transPrice = transPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
		// compareTo ignores scale, so 0 and 0.00 both count as zero and show the free-freight
		// text.
		if (transPrice.compareTo(new BigDecimal(0)) == 0)
			freightPriceText.setText("免运费");
		else
			freightPriceText.setText("+" + transPrice.toString()); // 运费

		BigDecimal couponPrice = new BigDecimal(0);
		BigDecimal coinPrice = new BigDecimal(0);
		// Sums coupon (type "3") and coin (type "4") payments whose status is 0. Other types or
		// statuses are ignored, and null or empty payments leave both sums at zero.
		if (payments != null && payments.size() > 0) {
			for (int i = 0; i < payments.size(); ++i) {
				OrderPayment payment = payments.get(i);
				if (payment.getPayment_type().equals("3")
						&& payment.getStatus() == 0) {
					couponPrice = couponPrice.add(
							new BigDecimal(payment.getAmount())).setScale(2,
							BigDecimal.ROUND_HALF_UP); // 优惠券
				} else if (payment.getPayment_type().equals("4")
						&& payment.getStatus() == 0) {
					coinPrice = coinPrice.add(
							new BigDecimal(payment.getAmount())).setScale(2,
							BigDecimal.ROUND_HALF_UP); // 金币
				}
			}
		}

		// A zero deduction hides its whole row instead of showing -0.00.
		if (couponPrice.compareTo(new BigDecimal(0)) == 0)
			couponPriceLayout.setVisibility(View.GONE);
		else
			couponPriceText.setText("-" + couponPrice.toString());

		if (coinPrice.compareTo(new BigDecimal(0)) == 0)
			coinPriceLayout.setVisibility(View.GONE);
		else
			coinPriceText.setText("-" + coinPrice.toString());

		// Example: offer 100.00 plus freight 8.00 minus coupon 10.00 minus coins 5.00 gives 93.00.
		BigDecimal totalPrice = offerPrice.add(transPrice).subtract(couponPrice)
				.subtract(coinPrice).setScale(2, BigDecimal.ROUND_HALF_UP); // 订单总价
		totalPriceText.setText(totalPrice.toString());

		// A NaN refund shows 0. This branch is the only place the code makes the refund row
		// visible, and only for a non-zero amount.
		if (Double.isNaN(order.getRefund_price())) {
			refundPriceText.setText("0");
		} else {
			BigDecimal refundPrice = new BigDecimal(order.getRefund_price())
					.setScale(2, BigDecimal.ROUND_HALF_UP); // 退款金额
			if (refundPrice.compareTo(new BigDecimal(0)) == 0) {
				refundPriceText.setText("0");
			} else {
				refundPriceLayout.setVisibility(View.VISIBLE);
				refundPriceText.setText(refundPrice.toString());
			}
		}
	}

	/**
	 * Consumes only the back key's down event and routes it to goBack. Every other event,
	 * including the back key's up event, goes to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) { // 返回键
			goBack();
			result = true;
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	/**
	 * With closeAll at 1 it calls UIHelper.shwoMain with 2; otherwise it finishes this activity.
	 */
	final void goBack() {
		if (closeAll == 1)
			UIHelper.shwoMain(this, 2);
		else
			finish();
	}

	/**
	 * Asks for confirmation first. The positive button hands off to CancelOrderDialogListener and
	 * the negative one to DismissDialogListener.
	 */
	@Event(R.id.btn_cancel)
	private void onCancelClick(View v) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle(R.string.app_alert_title);
		builder.setMessage("确定要取消订单吗？");
		builder.setPositiveButton(R.string.sure, new CancelOrderDialogListener(this));
		builder.setNegativeButton(R.string.cancle, new DismissDialogListener(
				this));
		builder.create().show();
	}

	@Event(R.id.btn_evaluate)
	private void onEvaluateClick(View v) {
		UIHelper.showOrderEvaluate2(this, orderInfoId);
	}

	/**
	 * Sends the order id for a payability check; what happens next is decided by OrderPayCallback.
	 */
	@Event(R.id.btn_pay_now)
	private void onPayNowClick(View v) {
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("orderId", orderInfoId);
		ApiCalls.postCheckOrderPayable("http://www.shop.example:9080/shop_api/api/c/simpleOfferList/checkOrderIsCanPay", paras, this,
				new OrderPayCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appContext = (AppContext) getApplication();

		Intent intent = getIntent();
		// Defaults to 1, so a caller must pass 0 explicitly to keep the back stack.
		closeAll = intent.getIntExtra("isNeedCloseAll", 1);
		if (closeAll == 1) {
			// Finishes every tracked activity except the one ActivityStack reports as current.
			ActivityStack.getInstance().finishAllExcept(ActivityStack.getInstance().currentActivity());
		}
	}

	@Override
	protected void onResume() {
		// Order matters: buttons are hidden before the reload so the response reveals only what
		// the current status allows, and the id is read before the request uses it.
		super.onResume();
		initTitle();
		hideButtons();
		readIntent();
		loadOrderDetail();
	}

}
