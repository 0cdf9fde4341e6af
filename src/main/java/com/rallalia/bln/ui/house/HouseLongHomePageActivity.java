/*
 * Lets a signed-in customer book a long-term household service. The screen fetches the service's
 * homepage data, then collects an address, a date, the checked service items, a free-text remark
 * and optionally an aunt, and posts the booking. onCreate styles the title bar, builds the date
 * picker and requests the homepage data for the service id in the "para" extra. Other screens feed
 * state back through onActivityResult, where request code 1 carries the address, and through
 * onNewIntent, which brings srvUserId and the aunt text. The save handler checks serviceId,
 * contactId and the date before sending them with the login uid.
 */
package com.rallalia.bln.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.CheckInfoAdapter;
import com.rallalia.bln.bean.CheckInfo;
import com.rallalia.bln.bean.ContactInfo;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.picker.DatePickerDialog;
import com.rallalia.bln.ui.picker.DatePickerType;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.TitleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.house_long_home_page)
public class HouseLongHomePageActivity extends BaseActivity {

	@ViewInject(R.id.house_long_home_page_title)
	TitleView titleView;
	@ViewInject(R.id.house_long_home_banner_img)
	ImageView bannerImage;
	@ViewInject(R.id.house_long_home_desc_left)
	TextView descLeftText;
	@ViewInject(R.id.house_long_home_page_location_text)
	TextView locationText;
	@ViewInject(R.id.house_long_home_page_name_text)
	TextView nameText;
	@ViewInject(R.id.house_long_home_page_mobile_text)
	TextView mobileText;
	@ViewInject(R.id.house_long_home_page_date_text)
	TextView dateText;
    @ViewInject(R.id.house_long_home_page_service_content_grid)
    GridView serviceContentGrid;
	@ViewInject(R.id.house_long_home_page_more_remark_edit)
	private TextView moreRemarkEdit;
	@ViewInject(R.id.house_long_home_page_aunt_layout)
	LinearLayout auntLayout;
	@ViewInject(R.id.house_long_home_page_aunt_text)
	private TextView auntText;
	@ViewInject(R.id.house_long_home_page_save_btn)
	Button saveBtn;
	
	/**
	 * Built once in initDatePicker. The date layout click shows it anchored to dateText.
	 */
	private DatePickerDialog datePicker;

    CheckInfoAdapter checkInfoAdapter;
	/**
	 * Starts empty here. The detail click opens whatever it holds in a web view.
	 */
	String detailUrl = "";
	/**
	 * Only entries whose isChecked() is true go into the booking remark, in list order.
	 */
	List<CheckInfo> checkInfos = new ArrayList<CheckInfo>();

	/**
	 * Stays empty until an address comes back through onActivityResult, and saving is blocked
	 * until then.
	 */
	String contactId = "";
	private String serviceId = "";
	private AppContext appContext;
	/**
	 * 0 when no aunt has been chosen. It is sent as srvUserId either way.
	 */
	private int srvUserId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = (AppContext) getApplication();

		initTitleBar();
		
		initDatePicker();

		// Reads serviceId from the launching intent, so it must run before any save attempt can
		// pass the serviceId check.
		loadHomepage();
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		// Replaces the stored intent so getIntent() below, and in any later call, sees these
		// extras instead of the launching ones. Without it the old values would be read.
		setIntent(intent);

		// A missing extra gives 0, the same value as no aunt chosen.
		srvUserId = getIntent().getIntExtra("srvUserId", 0);

		String name = getIntent().getStringExtra("name");
		String age = getIntent().getStringExtra("age");
		String address = getIntent().getStringExtra("address");

		auntText.setText(name + "  " + age + "  " + address);
	}

	@Event(R.id.house_long_home_page_address_layout)
	private void OnAddressLayoutClick(View v) {

		UIHelper.showMyAddress(this, 1, 1, 1);
	}

	@Event(R.id.house_long_home_page_date_layout)
	private void OnDateLayoutClick(View v) {
	
		// Opens at today's date. The picked value lands in dateText, which the save handler parses
		// with the yyyy-MM-dd pattern.
		datePicker.show(dateText, Gravity.BOTTOM, 0, 0, new Date());
	}

	@Event(R.id.house_long_home_page_detail_layout)
	private void OnDetailLayoutClick(View v) {

		UIHelper.showWebViewActivity(this, detailUrl);
	}
	
	@Event(R.id.house_long_home_page_aunt_list_layout)
	private void OnAuntListLayoutClick(View v) {

		UIHelper.showHouseAuntList(this);
	}

	@Event(R.id.house_long_home_page_save_btn)
	private void OnSaveBtnLayoutClick(View v) {

		// Disabled first to stop double submits. Every rejection below re-enables it before
		// returning; on the sending path it stays disabled.
		saveBtn.setEnabled(false);
		
		if (FormatUtils.isEmpty(serviceId)) {

			UIHelper.ToastMessage(this, "出现异常,请刷新页面重试");
			saveBtn.setEnabled(true);
			return;
		}
		
		if (FormatUtils.isEmpty(contactId)) {

			UIHelper.ToastMessage(this, "请选择一个服务地址");
			saveBtn.setEnabled(true);
			return;
		}

		String servTime = dateText.getText().toString().trim();
		
		if (FormatUtils.isEmpty(servTime)) {

			UIHelper.ToastMessage(this, "请选择一个预约时间");
			saveBtn.setEnabled(true);
			return;
		}
		
		// The booking date must not lie before today
		try {
	        
	        // Today is formatted and reparsed through the same day-only pattern, which drops the
	        // time of day so both calendars hold midnight. A booking for today therefore passes
	        // the before() check, and one for yesterday is rejected.
	        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	        String currentDate = df.format(new Date());

			Calendar serviceCalendar = Calendar.getInstance();
			serviceCalendar.setTime(df.parse(servTime));

			Calendar todayCalendar = Calendar.getInstance();
			todayCalendar.setTime(df.parse(currentDate));

			if (serviceCalendar.before(todayCalendar)) {
				
				UIHelper.ToastMessage(this, "预约时间不能早于当前日期");
				saveBtn.setEnabled(true);
				return;
			}
		} catch (ParseException e) {

			// Text the pattern cannot parse is treated the same as no date chosen.
			UIHelper.ToastMessage(this, "请选择一个预约时间");
			saveBtn.setEnabled(true);
			return;
		}

		String serviceContentString = "";
		for(CheckInfo checkInfo: checkInfos) {
			
			if (checkInfo.isChecked()) {
				
				// Example: items "A" and "B" checked plus remark "C" build "A,B,C,", and the trim
				// below gives "A,B,C". With nothing checked and no remark the string stays empty
				// and is sent as "".
				serviceContentString += checkInfo.getDes() + ",";
			}
		}
		
		String moreContent = moreRemarkEdit.getText().toString().trim();
		
		if (!moreContent.equals("")) {
			
			serviceContentString += moreContent + ",";
		}
		
		// Drop the trailing comma
		if (!serviceContentString.equals("")) {
			
			serviceContentString = serviceContentString.substring(0, serviceContentString.length() - 1);
		}
		
		// The uid is fetched again at submit time, not kept from loadHomepage.
		int uid = appContext.getLoginInfo(this).getUid();

		Map<String, Object> postParams = new HashMap<String, Object>();
		postParams.put("custId", uid);
		postParams.put("serviceId", serviceId);
		postParams.put("contactinfoId", contactId);
		postParams.put("serviceTime", servTime);
		postParams.put("serviceRemark", serviceContentString);
		postParams.put("srvUserId", srvUserId);
		postParams.put("from", "android");

		// The reply is handled by HouseOrderSubmitCallback, which receives this activity.
		ApiCalls.postWithDialog("http://www.service.example:9080/app_api/api/c/house/longSubmit", postParams, this, new HouseOrderSubmitCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Request code 0 is accepted but does nothing.
		if (requestCode == 0) {

		} else if (requestCode == 1) {

			if (intent != null) {

				Bundle b = intent.getExtras();
				if (b != null) {

					// A ContactInfo is read from rtnContactInfo. Its id becomes contactId as text,
					// which lets the save handler pass its address check.
					ContactInfo info = (ContactInfo) b.getSerializable("rtnContactInfo");

					// An empty community name becomes "", so the location text starts straight
					// with the address.
					String communityName = FormatUtils.isEmpty(info.getCommunityName()) ? "" : info.getCommunityName();

					contactId = info.getId() + "";

					locationText.setText(communityName + info.getAddress());
					nameText.setText(info.getName());
					mobileText.setText(info.getMobile());
				}
			}
		}
	}
	
	private void initTitleBar() {

		titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back), getResources().getDrawable(R.drawable.house_head), getResources().getColor(R.color.black));
		titleView.applyTheme();
		titleView.setLeftButton(new HouseLongHomeBackListener(this));
        
		// The grid's item click listener is attached here as well, once per activity.
		serviceContentGrid.setOnItemClickListener(new HouseLongHomeItemClickListener(this));
	}
	
	private void initDatePicker() {

		datePicker = new DatePickerDialog(this, DatePickerType.YEAR_MONTH_DAY);
		Date date = new Date();
		datePicker.setDate(date);

		// Selectable years run from this year to the year one month ahead
		Calendar cal = Calendar.getInstance();
		int minYear = cal.get(Calendar.YEAR);
		// Calendar rolls month 12 over into January of the next year. So in December the range
		// spans two years; in any other month both bounds are the current year.
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
		int maxYear = cal.get(Calendar.YEAR);
		datePicker.setYearRange(minYear, maxYear);

		datePicker.setOnDateSelectListener(new HouseLongHomeDateListener(this));
	}
	
	private void loadHomepage() {
		
		// This is the only place serviceId is set. The save handler rejects an empty one with a
		// refresh prompt.
		serviceId = getIntent().getStringExtra("para");

		int uid = appContext.getLoginInfo(this).getUid();

		Map<String, Object> getParams = new HashMap<String, Object>();
		getParams.put("custId", uid);
		getParams.put("serviceId", serviceId);

		// The reply is handled by HouseLongHomeDataCallback, which receives this activity.
		ApiCalls.postWithDialog("http://www.service.example:9080/app_api/api/c/house/longHomepage", getParams, this, new HouseLongHomeDataCallback(this));
	}
}
