/*
 * Binds a new phone number to the logged-in customer. Asking for a code checks the number,
 * disables the code button, starts a 60-second timer and sends the request. Saving validates the
 * number and code, then posts custId, phone and vailcode. The replies go to VerifyResponseCallback
 * and BindResponseCallback, each given this activity.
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

@ContentView(R.layout.bind_mobile)
public class BindMobileActivity extends BaseActivity {

    @ViewInject(R.id.bind_mobile_title)
    private TitleView titleView;
    @ViewInject(R.id.bind_mobile_mobile)
    private EditText mobileEdit;
    @ViewInject(R.id.bind_mobile_verifyCode)
    private EditText verifyCodeEdit;
    @ViewInject(R.id.bind_mobile_btn_getVerifyCode)
    Button getCodeButton;
    
    @ViewInject(R.id.bind_mobile_btn_save)
    Button saveButton;

    /**
     * Holds the number read on save, untrimmed, and is package-visible.
     */
    String mobile = "";
    
    private AppContext appContext;
    /**
     * A new timer is created for every valid code request.
     */
    private VerifyCodeTimer timer;
    
    private void initTitle() {
        titleView.setTitle("绑定手机");
        titleView.showLeftButton();
        titleView.setLeftButton(new BindBackClickListener(this));
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		appContext = (AppContext) getApplication();
       // 对页面进行初始化操作
        initTitle();		
	}
    
    /**
     * 获取验证码
     */
    @Event(R.id.bind_mobile_btn_getVerifyCode)
	private void onRegisterGetVerifyCode(View v) {
        // This local, which is trimmed, hides the field, so the field is set only on save.
        String mobile = mobileEdit.getText().toString().trim();
        if (!FormatUtils.isEmpty(mobile) && FormatUtils.isPhoneNumber(mobile)) {
        	// A total of 60000 ms in 1000 ms steps gives 60 one-second ticks. The button stays
        	// unclickable here once the timer starts.
        	timer = new VerifyCodeTimer(this, 60000, 1000);
        	getCodeButton.setClickable(false);
        	timer.start();    
			String url = "http://api.example:9080/app_api/api/c/cust/getVailcode";
            ApiCalls.sendVerificationCode(url, mobile, false, new VerifyResponseCallback(this));
        } else {
            UIHelper.ToastMessage(this, "请输入正确的手机号！");
        }
	}  
    
    /**
     * 保存功能点击时调用
     */
    @Event(R.id.bind_mobile_btn_save)
    private void onSaveBtnClick(View v) {
    	// Disabled first to block repeated taps. Each failed check re-enables it before returning,
    	// while the request path leaves it disabled.
    	saveButton.setEnabled(false);    	
    	mobile = mobileEdit.getText().toString();

    	// 校验信息是否合法
    	if (FormatUtils.isEmpty(mobile) || !FormatUtils.isPhoneNumber(mobile)) {
    		UIHelper.ToastMessage(this, "请输入正确的手机号！");
    		saveButton.setEnabled(true);    
    		return;
    	}
    	
        String verifyCode = verifyCodeEdit.getText().toString();
        if (FormatUtils.isEmpty(verifyCode)) {
            UIHelper.ToastMessage(this, "请填写验证码！");
            saveButton.setEnabled(true);    
            return;
        }
        
        // 发送绑定请求
    	String url = "https://api.example:9443/app_api/api/c/cust/changeinfo_mobile";
    	Map<String, Object> params = new HashMap<String, Object>();
    	// getLoginInfo must return a login here, because its uid is read directly as custId.
    	params.put("custId", appContext.getLoginInfo(this).getUid());
    	params.put("phone", mobile);
    	params.put("vailcode", verifyCode);
        ApiCalls.postChangeInfo(url, params, this, new BindResponseCallback(this));               	
    }
}
