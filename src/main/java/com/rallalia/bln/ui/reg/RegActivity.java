/*
 * Runs a three-step phone login and registration flow inside one screen, switching between stacked
 * scroll views with showStep. Step 1 collects the phone number and an SMS or voice verification
 * code, then logs in through LoginCallback, which sends an unregistered number on to step 2. Step
 * 2 checks the password locally. Step 3 gathers a delivery address and registers the customer, or
 * skips it and registers with blank address fields. The phone, code and password stay in fields
 * between steps so the final request can send them together, while the receiving area and a
 * contact's number come back through onActivityResult.
 */
package com.rallalia.bln.ui.reg;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rallalia.bln.ActivityStack;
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

@ContentView(R.layout.reg)
public class RegActivity extends BaseActivity {

    /**
     * Phone, code and password captured in earlier steps, reused by both registration requests.
     */
    private String phone;
    private String verifyCode;
    private String password;
    /**
     * Sex sent with registration: 1 for male, 0 for female; it stays null if neither radio is
     * checked.
     */
    private Integer sex;

    /**
     * Entry mode from the LOGINTYPE extra; it decides where LoginCallback goes after login and how
     * Back behaves.
     */
    int loginType;

    @ViewInject(R.id.title)
    private TitleView titleView;

    private VerifyCodeTimer countDownTimer;
    private int noneKind = 0;
    /**
     * Step numbers understood by showStep; LoginCallback and RegBackClickListener pass the same
     * values as plain numbers.
     */
    private int phoneStep = 1;
    private int passwordStep = 2;
    private int addressStep = 3;
    @ViewInject(R.id.reg_1_sv)
    ScrollView step1View;

    @ViewInject(R.id.reg_1_mobile)
    private EditText mobileInput;

    @ViewInject(R.id.reg_1_verifyCode)
    private EditText verifyCodeInput;

    @ViewInject(R.id.reg_1_btn_getVerifyCode)
    Button getVerifyCodeButton;

    @ViewInject(R.id.reg_1_btn_getVoiceVerifyCode)
    private TextView voiceVerifyHint;

    @ViewInject(R.id.reg_2_sv)
    ScrollView step2View;

    @ViewInject(R.id.reg_2_pwd)
    private EditText passwordInput;

    @ViewInject(R.id.reg_2_confirm_pwd)
    private EditText confirmPasswordInput;

    @ViewInject(R.id.reg_3_sv)
    ScrollView step3View;

    @ViewInject(R.id.reg_3_receive_name)
    private EditText receiverNameInput;

    @ViewInject(R.id.reg_radio_sexm)
    private RadioButton sexMaleRadio;

    @ViewInject(R.id.reg_radio_sexf)
    private RadioButton sexFemaleRadio;

    @ViewInject(R.id.reg_3_receive_mobile)
    private EditText receiverMobileInput;

    @ViewInject(R.id.reg_3_receive_area)
    private EditText receiverAreaInput;

    @ViewInject(R.id.reg_3_receive_address)
    private EditText receiverAddressInput;

    @ViewInject(R.id.reg_3_btn_skip)
    private TextView skipButton;

    AppContext appContext;

    private String imageMimeType = "image/*";

	/**
	 * Tab index to reopen in MainActivity, read from the intent only when loginType is 1.
	 */
	int frameIndex = 0;


    // 获取语音验证码
    @Event(R.id.reg_1_btn_getVoiceVerifyCode)
    private void onGetVoiceVerifyCode(View v) {

        // The voice code request needs a valid phone but, unlike the SMS path, starts no countdown
        // and leaves the button clickable.
        phone = mobileInput.getText().toString().trim();

        if (FormatUtils.isEmpty(phone) || !FormatUtils.isPhoneNumber(phone)) {
            UIHelper.ToastMessage(this, "请输入正确的手机号！");
            return;
        }

        UIHelper.ToastMessage(this, "验证码发送中，请稍后...");

        // Passes true here and false from the SMS button; VoiceCodeCallback only reports a non-OK
        // reply.
        ApiCalls.sendVerificationCode("http://shop.example:9080/shop_api/api/c/cust/getVailcode",
                phone, true, new VoiceCodeCallback(this));

    }


    // 下一步
    @Event(R.id.reg_1_btn_next)
    private void OnRegister1NextClick(View v) {

        // The phone is read again because the user may have edited it after requesting the code.
        phone = mobileInput.getText().toString().trim();

        if (FormatUtils.isEmpty(phone) || !FormatUtils.isPhoneNumber(phone)) {
            UIHelper.ToastMessage(this, "请输入正确的手机号！");
            return;
        }

        verifyCode = verifyCodeInput.getText().toString().trim();

        if (FormatUtils.isEmpty(verifyCode)) {
            UIHelper.ToastMessage(this, "请输入验证码！");
            return;
        }

        // Login is by phone plus code; the reply decides whether the user is logged in or sent on
        // to set a password.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("vailcode", verifyCode);
        params.put("from", "android");

        ApiCalls.postWithMap("https://shop.example:9443/shop_api/api/c/cust/login",
                params, new LoginCallback(this));
    }


    @Event(R.id.reg_2_btn_next)
    private void OnRegister2NextClick(View v) {
        password = passwordInput.getText().toString().trim();

        // FormatUtils.isValidPassword decides the accepted form; the toast tells users to enter 6
        // to 12 characters.
        if (FormatUtils.isEmpty(password) || !FormatUtils.isValidPassword(password)) {
            UIHelper.ToastMessage(this, "请输入6-12位密码！");
            return;
        }

        String confirmPassword = confirmPasswordInput.getText().toString().trim();

        if (FormatUtils.isEmpty(confirmPassword)) {
            UIHelper.ToastMessage(this, "请输入确认密码！");
            return;
        }

        // The passwords must match exactly after trimming. Nothing is sent here; the password is
        // only kept for the registration request in step 3.
        if (!password.equals(confirmPassword)) {
            UIHelper.ToastMessage(this, "两次密码输入的不一致！");
            return;
        }

        showStep(addressStep);

    }

    @Event(R.id.reg_3_btn_finish)
    private void OnRegister3FinishClick(View v) {
        // Each field is checked in screen order, and the first missing or invalid one is toasted
        // before any request is built.
        String receiveName = receiverNameInput.getText().toString().trim();

        if (FormatUtils.isEmpty(receiveName)) {
            UIHelper.ToastMessage(this, "请输入收货人！");
            return;
        }

        String contactPhone = receiverMobileInput.getText().toString().trim();

        if (FormatUtils.isEmpty(contactPhone) || !FormatUtils.isPhoneNumber(contactPhone)) {
            UIHelper.ToastMessage(this, "请输入正确的联系电话！");
            return;
        }

        String receiveArea = receiverAreaInput.getText().toString().trim();

        // The area text comes from the address chooser, which also leaves the communityId in this
        // input's tag, read below.
        if (FormatUtils.isEmpty(receiveArea)) {
            UIHelper.ToastMessage(this, "请选择区域！");
            return;
        }

        String receiveAddress = receiverAddressInput.getText().toString().trim();

        if (FormatUtils.isEmpty(receiveAddress)) {
            UIHelper.ToastMessage(this, "请输入详细地址！");
            return;
        }

        if (sexMaleRadio.isChecked()) {
            sex = 1;
        } else if (sexFemaleRadio.isChecked()) {
            sex = 0;
        }

        // 发送请求
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pwd", password);
        params.put("vailcode", verifyCode);
        params.put("name", receiveName);
        params.put("linkMobile", contactPhone);
        params.put("address", receiveAddress);
        params.put("receivearea", receiveArea);
        params.put("sex", sex);
        // communityId is the tag set in onActivityResult when an area was picked.
        params.put("communityId", receiverAreaInput.getTag().toString());
        params.put("from", "android");

        ApiCalls.fetchWithMap("https://shop.example:9443/shop_api/api/c/cust/reg",
                params, new RegRequestHandler(this));

    }


    @Event(R.id.reg_3_btn_skip)
    private void OnRegister3SkipClick(View v) {
        // 发送请求
        Map<String, Object> params = new HashMap<>();
        // Skipping still registers, using the account fields from steps 1 and 2 and sending every
        // address field, including sex, as an empty string.
        params.put("phone", phone);
        params.put("pwd", password);
        params.put("vailcode", verifyCode);
        params.put("name", "");
        params.put("linkMobile", "");
        params.put("address", "");
        params.put("receivearea", "");
        params.put("sex", "");
        params.put("communityId", "");
        params.put("from", "android");

        ApiCalls.fetchWithMap("https://shop.example:9443/shop_api/api/c/cust/reg",
                params, new RegSkipRequestHandler(this));
    }


    private void initViews() {
        // The title, the left back button and the underlined link texts are set up once, from
        // onCreate.
        titleView.setTitle("用户登录");
        titleView.initTitleBar();
        titleView.setLeftButton(new RegBackClickListener(this));

        skipButton.setText(Html.fromHtml("<u>跳过,以后维护</u>"));

        voiceVerifyHint.setText(Html.fromHtml("收不到短信？请使用<u>语音验证</u>。"));

    }

    // 显示注册控制
    final void showStep(int step){
        // Exactly one step view is visible after a call; a step value outside 1 to 3 changes
        // nothing.
        if (step == phoneStep) {
            titleView.setTitle("用户登录");
            step1View.setVisibility(View.VISIBLE);
            step2View.setVisibility(View.GONE);
            step3View.setVisibility(View.GONE);
        } else if (step == passwordStep) {
            titleView.setTitle("密码设置");
            step1View.setVisibility(View.GONE);
            step2View.setVisibility(View.VISIBLE);
            step3View.setVisibility(View.GONE);
        } else if (step == addressStep) {
            titleView.setTitle("收货地址");
            step1View.setVisibility(View.GONE);
            step2View.setVisibility(View.GONE);
            step3View.setVisibility(View.VISIBLE);
        }
    }

	@Event(R.id.reg_1_btn_getVerifyCode)
    private void onRegisterGetVerifyCode(View v) {
        phone = mobileInput.getText().toString().trim();

        if (FormatUtils.isEmpty(phone) || !FormatUtils.isPhoneNumber(phone)) {
            UIHelper.ToastMessage(this, "请输入正确的手机号！");
            return;
        }

        // Creates a VerifyCodeTimer with 60000 and 1000 ms and makes the button unclickable before
        // starting it, so the button can't be tapped again from here to request more codes.
        countDownTimer = new VerifyCodeTimer(this, 60000L, 1000L);

        getVerifyCodeButton.setClickable(false);
        countDownTimer.start();

        // Same endpoint as the voice request but with false; SmsCodeCallback handles the reply.
        ApiCalls.sendVerificationCode("http://shop.example:9080/shop_api/api/c/cust/getVailcode",
                phone, false, new SmsCodeCallback(this));

    }

    // 选择配送区域
    @Event(R.id.reg_3_receive_area_layout)
    private void OnReceiveAreallClick(View v) {
        // The area row, its picture and its text field all open the same address chooser, whose
        // result arrives in onActivityResult.
        UIHelper.showAddressChooser(RegActivity.this,
                RegActivity.class, "");
    }

    @Event(R.id.reg_3_receive_area_pic)
    private void OnAreaPicClick(View v) {
        UIHelper.showAddressChooser(RegActivity.this,
                RegActivity.class, "");
    }

    @Event(R.id.reg_3_receive_area)
    private void OnAreaTextClick(View v) {
        UIHelper.showAddressChooser(RegActivity.this,
                RegActivity.class, "");
    }


    // 从联系人选择联系电话
    @Event({R.id.reg_3_mobile_pic, R.id.reg_3_receive_mobile})
    private void OnMobilePicClick(View v) {
        // 跳转到联系人页面
        // 在Activity中调用startActivityForResult方法打开联系人页面

        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // Request code 0 marks the contact pick; its result fills the receiver name and phone.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a contact pick: the chosen contact's display name and id are
        // read, then that contact's phone rows are queried.
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            // 返回一个查询来自指定Uri数据的Cursor。
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            // 获取联系人的姓名
            String username = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String userId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            // 查询此人的号码
            Cursor phoneCursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                            + userId, null, null);
            // With several numbers the loop overwrites both fields each time, so the last phone
            // row wins; with none, the name field is left as it was.
            while (phoneCursor.moveToNext()) {
                String usernumber = phoneCursor
                        .getString(phoneCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                receiverNameInput.setText(username.toCharArray(), 0, username.length());
                receiverMobileInput.setText(usernumber.toCharArray(), 0,
                        usernumber.length());
            }
            // phoneCursor is closed here; the first cursor comes from managedQuery, which ties it
            // to the activity.
            phoneCursor.close();
        }

	    // Request code 9 with extras carries the chosen area: its name goes into the text, and its
	    // communityId into the tag that registration reads.
	    if(requestCode == 9 && data != null) {
		    Bundle bd = data.getExtras();
		    // A result without extras leaves the area untouched.
		    if (bd == null){
			    return;
		    }

		    String addrName = bd.getString("address");
		    String communityId = bd.getString("communityId");

		    receiverAreaInput.setText(addrName);
		    // 保存到隐藏域
		    receiverAreaInput.setTag(communityId);
	    }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = (AppContext) getApplication();
	    // LOGINTYPE defaults to 0, which takes the plain finish path after login and on Back.
	    loginType = getIntent().getIntExtra("LOGINTYPE", 0);

	    if(loginType == 1){
		    frameIndex = getIntent().getIntExtra("frameIndex", 0);
	    }

        // Asks ActivityStack to drop its current top activity before the views are set up.
        ActivityStack.getInstance().removeActivity(
                ActivityStack.getInstance().getTopActivity());
        initViews();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the MainActivity entry (loginType 1) goes to the shopping home instead of just
        // closing; the method returns false for every key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (loginType == 1) {
                UIHelper.showShoppingHome(this);
            }else{
                this.finish();
            }
        }
        return false;
    }

}
