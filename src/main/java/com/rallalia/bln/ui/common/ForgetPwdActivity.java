/*
 * Lets a logged-in customer set a new pay password by typing it twice. The save handler validates
 * both fields locally, and only then sends the customer uid and the new value over HTTPS, with
 * ForgetPwdCallback handling the reply.
 */
package com.rallalia.bln.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

@ContentView(R.layout.forget_pwd)
public class ForgetPwdActivity extends BaseActivity {
	@ViewInject(R.id.forget_pwd_title)
	private TitleView title;
	@ViewInject(R.id.forget_pwd_new_pwd)
	private EditText newPwdEdit;
	@ViewInject(R.id.forget_pwd_confirm_pwd)
	private EditText confirmPwdEdit;
	@ViewInject(R.id.forget_pwd_btn_save)
	Button saveButton;
	
	private AppContext appContext;

	private void initViews() {
		title.setTitle("重设密码");
		title.showLeftButton();
		title.setLeftButton(new ForgetPwdBackListener(this));
	}

	@Event(R.id.forget_pwd_btn_save)
	private void onSaveBtnClick(View view){
		// Disabled first so repeated taps cannot send duplicate requests; every validation failure
		// below re-enables it, while on the send path this class leaves it disabled.
		saveButton.setEnabled(false);
		// Not trimmed, so leading and trailing spaces are kept and compared as typed.
		String newPwd = newPwdEdit.getText().toString();
		if (FormatUtils.isEmpty(newPwd)) {
			UIHelper.ToastMessage(ForgetPwdActivity.this, "请填写新密码！");
			saveButton.setEnabled(true);
			return;
		}
		
		String confirmPwd = confirmPwdEdit.getText().toString();
		if (FormatUtils.isEmpty(confirmPwd)) {
			UIHelper.ToastMessage(ForgetPwdActivity.this, "请填写确认密码！");
			saveButton.setEnabled(true);
			return;
		}
		
		// Exact, case-sensitive comparison; for example "abc1" and "ABC1" are rejected as
		// different.
		if (!newPwd.equals(confirmPwd)) {
			UIHelper.ToastMessage(ForgetPwdActivity.this, "新密码和确认密码不一致！");
			saveButton.setEnabled(true);
			return;
		}
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("custId", appContext.getLoginInfo(
				ForgetPwdActivity.this).getUid());
		reqParams.put("paypwd", newPwd);
		ApiCalls.fetchWithDialog("https://www.shop.example:9443/shop_api/api/c/cust/forget_paypwd", reqParams, ForgetPwdActivity.this, new ForgetPwdCallback(ForgetPwdActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before any save click, since the handler reads the login info through it.
		appContext = (AppContext)this.getApplication();
		initViews();
	}
}
