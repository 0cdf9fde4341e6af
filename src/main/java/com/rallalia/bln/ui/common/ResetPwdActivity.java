/*
 * Lets a logged-in customer change the pay password by entering the old one and the new one twice.
 * The save handler runs four local checks in order and stops at the first failure with a toast.
 * Only then does it send the uid with both the old and the new value over HTTPS, and
 * ResetPwdCallback handles the reply.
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

@ContentView(R.layout.reset_pwd)
public class ResetPwdActivity extends BaseActivity {

	@ViewInject(R.id.reset_pwd_title)
	private TitleView title;
	@ViewInject(R.id.reset_pwd_old_pwd)
	private EditText oldPwdEdit;
	@ViewInject(R.id.reset_pwd_new_pwd)
	private EditText newPwdEdit;
	@ViewInject(R.id.reset_pwd_confirm_pwd)
	private EditText confirmPwdEdit;
	@ViewInject(R.id.reset_pwd_btn_save)
	Button saveButton;
	
	private AppContext appContext;

	private void initTitle() {
		title.setTitle("修改密码");
		title.showLeftButton();
		title.setLeftButton(new ResetPwdBackListener(this));
	}

	@Event(R.id.reset_pwd_btn_save)
	private void onSaveBtnClick(View view){
		// Disabled up front so repeated taps cannot send twice; each failed check re-enables it,
		// but on the send path this class leaves it disabled.
		saveButton.setEnabled(false);
		// Values are read untrimmed, so surrounding spaces count as part of the password.
		String oldPwd = oldPwdEdit.getText().toString();
		if (FormatUtils.isEmpty(oldPwd)) {
			UIHelper.ToastMessage(ResetPwdActivity.this, "请填写原密码！");
			saveButton.setEnabled(true);
			return;
		}
		
		String newPwd = newPwdEdit.getText().toString();
		if (FormatUtils.isEmpty(newPwd)) {
			UIHelper.ToastMessage(ResetPwdActivity.this, "请填写新密码！");
			saveButton.setEnabled(true);
			return;
		}
		
		String confirmPwd = confirmPwdEdit.getText().toString();
		if (FormatUtils.isEmpty(confirmPwd)) {
			UIHelper.ToastMessage(ResetPwdActivity.this, "请填写确认密码！");
			saveButton.setEnabled(true);
			return;
		}
		
		// Case-sensitive exact match; "Pass1" and "pass1" are rejected. The old password is never
		// compared with the new one, so the two may be equal.
		if (!newPwd.equals(confirmPwd)) {
			UIHelper.ToastMessage(ResetPwdActivity.this, "新密码和确认密码不一致！");
			saveButton.setEnabled(true);
			return;
		}
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("custId", appContext.getLoginInfo(
				ResetPwdActivity.this).getUid());
		// paypwdold carries the current password and paypwd the new one.
		reqParams.put("paypwdold", oldPwd);
		reqParams.put("paypwd", newPwd);
		ApiCalls.loadWithDialog("https://www.shop.example:9443/shop_api/api/c/cust/changeinfo_paypwd", reqParams, ResetPwdActivity.this, new ResetPwdCallback(ResetPwdActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any click can occur, because the save handler depends on it to read the
		// login.
		appContext = (AppContext)this.getApplication();
		initTitle();
	}
}
