/*
 * Washing service introduction screen. onCreate runs initViews, which configures the title bar and
 * gives the two detail texts an underline so they read as links. Clicking them opens the content
 * screen and the price screen through UIHelper. The phone button calls or dials a fixed number
 * depending on CALL_PHONE.
 */
package com.rallalia.bln.ui.wash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.wash_introduce)
public class WashIntroduceActivity extends BaseActivity {
	private AppContext appContext;
	@ViewInject(R.id.wash_introduce_title) private TitleView titleView;
	@ViewInject(R.id.wash_introduce_content_text) private TextView contentText;
	@ViewInject(R.id.wash_introduce_price_text) private TextView priceText;

	private void initViews(){
		titleView.setAllBackGround(getResources().getDrawable(R.drawable.
				house_ico_back), 
				getResources().getDrawable(R.drawable.house_head), 
				getResources().getColor(R.color.black));
		titleView.setTitle("洗衣服务");
		titleView.applyStyle();
		titleView.setLeftButton(new WashIntroduceBackListener(this));
		// Html.fromHtml turns the <u> tag into underline spans, so the label shows underlined.
		contentText.setText(Html.fromHtml("<u>服务内容详情</u>"));
		priceText.setText(Html.fromHtml("<u>洗衣价格表</u>"));
	}
	
	@Event(R.id.wash_introduce_content_text)
	private void onContentTextClick(View v) {
		// Opens WashContentActivity's screen through UIHelper; this activity stays on the back
		// stack.
		UIHelper.showWashContent(this);
		
	}
	@Event(R.id.wash_introduce_price_text)
	private void onPriceTextClick(View v) {
		UIHelper.showWashPrice(this);
	
	}
	/**
	 * ACTION_CALL places the call at once and needs the CALL_PHONE permission; without it the
	 * dialer opens with the number instead.
	 */
	@Event(R.id.wash_introduce_phone_btn)
    private void onPhoneBtnClick(View v) {
    	// The permission is checked on each tap, so a later grant switches from dialing to calling
    	// without reopening the screen.
    	String action = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
    			== PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
    	Intent intent = new Intent(action,Uri.parse("tel:" + "4000000000"));
    	startActivity(intent);
    }  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext)getApplication();
		// initViews reads the injected views, so it runs only after super.onCreate.
		initViews();
	}
}
