/*
 * Shown after a payment: it records the order type passed in, closes every other activity on the
 * stack, and starts a countdown timer built with this activity.
 */
package com.rallalia.bln.ui.common;

import android.os.Bundle;
import android.widget.TextView;

import com.rallalia.bln.ActivityStack;
import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.ui.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.pay_success)
public class PaySuccessActivity extends BaseActivity {
	@ViewInject(R.id.pay_success_msg_text)
	TextView msgText;
	String orderType = "";
	AppContext appContext;
	private PaySuccessCountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) this.getApplication();
		// 获取订单类型
		orderType = this.getIntent().getStringExtra("reqOrderType");
		// Only the activity the stack reports as current is kept; every other screen is finished
		// here.
		ActivityStack.getInstance().finishAllExcept(ActivityStack.getInstance().currentActivity());

		// 启动计时定时器
		timer = new PaySuccessCountDownTimer(PaySuccessActivity.this, 5000, 1000);
		timer.start();
	}
}
