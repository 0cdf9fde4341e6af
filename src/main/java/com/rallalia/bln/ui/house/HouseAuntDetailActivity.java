/*
 * Shows one aunt's details and lets the user move on to her comments or reserve her. onCreate sets
 * up the title bar, reads the aunt id and button flag from the launching Intent, then posts a
 * detail request whose AuntDetailCallback receives this activity and handles the reply
 * asynchronously. The save button reads back the name, age and address currently shown, so it
 * depends on that reply having filled those views.
 */
package com.rallalia.bln.ui.house;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.CircleImageView;
import com.rallalia.bln.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 阿姨详情 Activity
 */
@ContentView(R.layout.house_aunt_detail)
public class HouseAuntDetailActivity extends BaseActivity {

	@ViewInject(R.id.house_aunt_detail_title)
	private TitleView titleView;
	@ViewInject(R.id.house_aunt_detail_face_img)
	CircleImageView faceImage;
	@ViewInject(R.id.house_aunt_detail_name_text)
	TextView nameText;
	@ViewInject(R.id.house_aunt_detail_no_text)
	TextView noText;
	@ViewInject(R.id.house_aunt_detail_status_text)
	TextView statusText;
	@ViewInject(R.id.house_aunt_detail_age_text)
	TextView ageText;
	@ViewInject(R.id.house_aunt_detail_address_text)
	TextView addressText;
	@ViewInject(R.id.house_aunt_detail_price_text)
	TextView priceText;
	@ViewInject(R.id.house_aunt_detail_work_exp_text)
	TextView workExpText;
	@ViewInject(R.id.house_aunt_detail_des_text)
	TextView desText;
	@ViewInject(R.id.house_aunt_detail_avg_degree_text)
	TextView avgDegreeText;
	@ViewInject(R.id.house_aunt_detail_comment_count_text)
	TextView commentCountText;
	@ViewInject(R.id.house_aunt_detail_save_btn)
	TextView saveButton;

	/**
	 * 传入的阿姨 ID
	 */
	private int serviceUserId = 0;
	
	/**
	 * 是否显示“储备”按钮
	 */
	int showSaveBtn = 0;

	/**
	 * Assigned in onCreate and used by loadDetail to read the logged-in user's id.
	 */
	private AppContext appContext;

	/**
	 * 客户评价点击事件
	 * 
	 * @param v
	 */
	@Event(R.id.house_aunt_detail_evaluate_layout)
	private void OnEvaluateLayoutClick(View v) {
		// 导航到 阿姨评价 Activity
		UIHelper.showHouseAuntEvaluate(this, this.serviceUserId,"");
	}

	/**
	 * 储备按钮点击事件
	 * 
	 * @param v
	 */
	@Event(R.id.house_aunt_detail_save_btn)
	private void OnSaveBtnClick(View v) {
		// 获取目前的显示值
		String nameString = this.nameText.getText().toString().trim();
		// Age and address are taken from the displayed text, not from the reply data, so they
		// carry whatever the callback wrote.
		String ageString = this.ageText.getText().toString().trim();
		String addrString = this.addressText.getText().toString().trim();
		String age;
		// 判断阿姨是否已经填写过服务年龄
		if (ageString.equals("0岁")) {
			age = "";
		} else {
			age = ageString;
		}

		// 导航到长期服务人员的 Activity
		UIHelper.showHouseLongServiceHomeOnReturn(this, this.serviceUserId,
				nameString, age, addrString);
	}

	/**
	 * The order matters: readIntent must run before loadDetail, because the request sends
	 * serviceUserId, which is still 0 until the Intent is read.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		// 初始化标题
		initTitle();
		// 从传入的 Intent 读取阿姨 id
		readIntent();
		// 加载阿姨详情
		loadDetail();
	}

	/**
	 * 初始化 Title
	 */
	private void initTitle() {
	    titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back), getResources().getDrawable(R.drawable.house_head), getResources().getColor(R.color.black));
		titleView.setTitle("阿姨详情");
		titleView.showLeftButton();
		titleView.setLeftButton(new AuntDetailBackListener(this));
	}

	/**
	 * 从传入的 Intent 读取阿姨 id
	 */
	private void readIntent() {
		// A missing extra leaves the id at 0, and 0 is then sent as houseUserId.
		serviceUserId = this.getIntent().getIntExtra("reqSrvUserId", 0);
		// Defaults to 0 when the extra is absent.
		showSaveBtn = this.getIntent().getIntExtra("reqIsShowBtn",0);
	}

	/**
	 * 从后端加载阿姨详细信息
	 */
	private void loadDetail() {
		// The request pairs the current user's id with the aunt's id.
		int custId = appContext.getLoginInfo(this).getUid();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("custId", custId);
		params.put("houseUserId", serviceUserId);

		String url = "http://api.service.example:9080/service_api/api/c/house/houseUserShow";
		// The reply is handled later in the callback, so the detail views stay empty until it
		// arrives.
		ApiCalls.postAuntDetail(url, params, this, new AuntDetailCallback(this));
	}
}
