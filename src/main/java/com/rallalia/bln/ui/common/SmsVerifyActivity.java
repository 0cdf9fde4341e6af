/*
 * Verifies the logged-in user's bound phone by SMS. onCreate reads the phone from the login info
 * and shows it. The get-code button starts a VerifyCodeTimer and sends a code to that phone. The
 * next button posts the phone and the typed code, and SmsCheckCallback handles the reply.
 */
package com.rallalia.bln.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * 短信验证：向绑定手机发送验证码，验证通过后设置新的支付密码
 */
@ContentView(R.layout.sms_verify)
public class SmsVerifyActivity extends BaseActivity {
	@ViewInject(R.id.sms_verify_title)
	private TitleView title;
	@ViewInject(R.id.sms_verify_mobile)
	private TextView mobileText;
	@ViewInject(R.id.sms_verify_code)
	private EditText codeEdit;
	@ViewInject(R.id.sms_verify_btn_getVerifyCode)
	Button getCodeButton;

	private String phone;

	private void initViews() {
		title.setTitle("短信验证");
		title.showLeftButton();
		title.setLeftButton(new SmsVerifyBackListener(this));
		mobileText.setText(phone);
	}

	@Event(R.id.sms_verify_btn_getVerifyCode)
	private void onGetCodeClick(View view) {
		// The timer starts before the request, so the button stays locked for 60 seconds, updated
		// each second, even if sending fails.
		new VerifyCodeTimer(this, 60000, 1000).start();
		ApiCalls.sendVerificationCode("http://api.example:9080/app_api/api/c/cust/getVailcode", phone, false, new SmsVerifyCallback(this));
	}

	@Event(R.id.sms_verify_btn_next)
	private void onNextClick(View view) {
		String code = codeEdit.getText().toString().trim();
		// The code is trimmed first, so input of only spaces counts as empty and nothing is sent.
		if (FormatUtils.isEmpty(code)) {
			UIHelper.ToastMessage(this, "请填写验证码！");
			return;
		}
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("phone", phone);
		reqParams.put("vailcode", code);
		ApiCalls.postWithDialog("https://api.example:9443/app_api/api/c/cust/checkVailcode", reqParams, this, new SmsCheckCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// phone must be set before initViews displays it and before either button handler uses it.
		phone = ((AppContext) getApplication()).getLoginInfo(this).getPhone();
		initViews();
	}
}
