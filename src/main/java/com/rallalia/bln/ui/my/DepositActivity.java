/*
 * Lets a logged-in user top up an account balance by choosing a recharge option from a grid and a
 * payment method, then posting a deposit order. onCreate wires the views and requests the recharge
 * rules, and RechargeRuleCallback receives this activity. The grid listener and the callbacks work
 * through the package-visible fields and the pay and showDesc methods. rechargeRuleId and payType
 * hold the shared selection state, and onDepositClick refuses to submit until both are set. The
 * order response goes to DepositCallback, and pay sends the order details to a payment helper
 * chosen by payType.
 */
package com.rallalia.bln.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.DepositCheckAdapter;
import com.rallalia.bln.bean.DepositCheckInfo;
import com.rallalia.bln.pay.AliPayHelper;
import com.rallalia.bln.pay.WeixinPayHelper;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.NoScrollGridView;
import com.rallalia.bln.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.deposit)
public class DepositActivity extends BaseActivity {
	@ViewInject(R.id.deposit_title)
	private TitleView titleView;
	@ViewInject(R.id.deposit_content_grid)
	private NoScrollGridView depositGrid;
	@ViewInject(R.id.deposit_pay_weixin_layout)
	private LinearLayout weixinLayout;
	@ViewInject(R.id.deposit_pay_ali_layout)
	private LinearLayout aliLayout;
	@ViewInject(R.id.deposit_pay_weixin_check)
	private ImageView weixinCheck;
	@ViewInject(R.id.deposit_pay_ali_check)
	private ImageView aliCheck;
	@ViewInject(R.id.deposit_desc_ll)
	private LinearLayout descLayout;
	@ViewInject(R.id.deposit_desc)
	private TextView descText;
	DepositCheckAdapter adapter;
	private AppContext appContext;
	/**
	 * Backing list shared with DepositCheckAdapter. It starts empty, so the grid shows nothing
	 * until entries are added and the adapter is refreshed.
	 */
	List<DepositCheckInfo> checkInfos = new ArrayList<DepositCheckInfo>();
	/**
	 * Zero means no recharge option is chosen, and onDepositClick blocks submission while it stays
	 * 0.
	 */
	int rechargeRuleId = 0;
	/**
	 * Empty until one of the payment checkboxes is tapped; after that it holds one of the two
	 * codes compared in pay.
	 */
	private String payType = "";

	private void initViews() {
		titleView.setTitle("账户充值");
		titleView.initButtons();
		titleView.setLeftButton(new DepositBackClickListener(this));

		// Both payment rows are forced visible, whatever state the layout starts them in.
		weixinLayout.setVisibility(View.VISIBLE);
		aliLayout.setVisibility(View.VISIBLE);
		// The adapter wraps checkInfos itself, so later changes to that list appear once the
		// adapter is notified.
		adapter = new DepositCheckAdapter(this, checkInfos);
		depositGrid.setAdapter(adapter);
		depositGrid.setOnItemClickListener(new DepositItemClickListener(this));

		initData();
	}

	/**
	 * If any argument is zero or an empty string, it shows an error toast and returns, so an
	 * amount of 0.0 never reaches a helper. Otherwise the route follows payType, and any value
	 * other than the two known codes falls through with nothing done.
	 */
	final void pay(int uid, String orderSn, String title, String body,
			double amount) {
		if (uid == 0 || orderSn.equals("") || title.equals("")
				|| body.equals("") || amount == 0) {
			UIHelper.ToastMessage(this, "支付错误");
			return;
		}
		// 10027-20: 支付宝, 10027-10: 微信
		if (payType.equals("10027-20")) {
			AliPayHelper helper = new AliPayHelper(this, uid, orderSn, title,
					body, amount, "cz");
			// The AliPayHelper route needs prepare before pay, while the WeixinPayHelper route
			// calls pay directly.
			helper.prepare();
			helper.pay();
		} else if (payType.equals("10027-10")) {
			WeixinPayHelper helper = new WeixinPayHelper(this, uid, orderSn,
					title, body, amount, "cz");
			helper.pay();
		}
	}

	/**
	 * With showFlag true, the description row is shown with the given text. With false, the row is
	 * set to GONE so it takes no layout space, and the old text is left in place.
	 */
	final void showDesc(boolean showFlag, String desc) {
		if (showFlag) {
			descLayout.setVisibility(View.VISIBLE);
			descText.setText(desc);
		} else {
			descLayout.setVisibility(View.GONE);
		}
	}

	private void initData() {

	}

	/**
	 * Selecting a method sets payType and swaps both check images, so only one shows as selected.
	 * Tapping the same one again re-applies the same state.
	 */
	@Event(R.id.deposit_pay_weixin_check)
	private void onWeixinCheck(View v) {
		payType = "10027-10";
		weixinCheck.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.checkbox_selected));
		aliCheck.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.checkbox_unselected));
	}

	@Event(R.id.deposit_pay_ali_check)
	private void onAliCheck(View v) {
		payType = "10027-20";
		aliCheck.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.checkbox_selected));
		weixinCheck.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.checkbox_unselected));
	}

	/**
	 * The checks run in order: a missing amount is reported before a missing payment method, and
	 * the request goes out only when both pass.
	 */
	@Event(R.id.deposit_content_deposit)
	private void onDepositClick(View v) {
		if (rechargeRuleId == 0) {
			UIHelper.ToastMessage(this, "请选择充值金额");
			return;
		}
		if (payType.equals("")) {
			UIHelper.ToastMessage(this, "请选择支付方式");
			return;
		}
		submitDeposit();
	}

	private void submitDeposit() {
		// A uid of 0 counts as not logged in. The user is sent to UIHelper.showReg and no order is
		// posted.
		int uid = appContext.getLoginInfo(this).getUid();
		if (uid == 0) {
			UIHelper.showReg(this, 0);
			return;
		}
		// Sends the chosen rule id, the payment code and the customer id; the response is handled
		// by DepositCallback.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("rechargeruleid", rechargeRuleId);
		params.put("payType", payType);
		params.put("custId", uid);
		ApiCalls.postWithDialog(
				"http://api.shop.example:9080/app_api/api/c/recharge/depositOrder", params,
				this, new DepositCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// appContext is assigned first because submitDeposit reads the login info through it.
		appContext = (AppContext) getApplication();
		initViews();
		initData();

		// The rule list request carries an empty parameter map.
		Map<String, Object> params = new HashMap<String, Object>();
		ApiCalls.postWithDialog(
				"http://api.shop.example:9080/app_api/api/c/recharge/rechargeRule", params,
				this, new RechargeRuleCallback(this));
	}
}
