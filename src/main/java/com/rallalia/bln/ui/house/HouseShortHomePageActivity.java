/*
 * Quick-order screen for a housekeeping service. On create it posts the customer id and the
 * intent's "para" extra to the short homepage API, and ShortHomePageCallback handles the reply.
 * Service types, personal needs and the address are picked in other screens, and their results
 * come back to onActivityResult under request codes 1, 2 and 3, which copies them into text views
 * and order fields. The service time comes from a DatePopupWindow that showDispatchSpan fills.
 * Saving validates in a fixed order, then opens the pay-before screen, first asking for
 * confirmation when the chosen total is below the minimum amount.
 */
package com.rallalia.bln.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.bean.ContactInfo;
import com.rallalia.bln.bean.DispatchSpanDate;
import com.rallalia.bln.bean.DispatchSpanList;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.ui.popup.DatePopupWindow;
import com.rallalia.bln.view.AlertDialogBuilder;
import com.rallalia.bln.view.TitleView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 *  门类：家政
 *  功能：快速下家政服务订单首页
 *  页面交互：
 *    （1）选择服务地址：进入我的地址列表，选择后返回
 *    （2）选择服务时间：弹出时间选择框
 *    （3）个性化需求：进入个性化需求，选择后返回
 *    （4）服务类型：进入服务类型列表，选择后返回
 */

@ContentView(R.layout.house_short_home_page)
public class HouseShortHomePageActivity extends BaseActivity {

    /**
     * Application object, read in loadShortHomePage for the logged-in user's uid.
     */
    private AppContext appContext;

    @ViewInject(R.id.house_short_home_page_title)	TitleView       titleView;
    @ViewInject(R.id.house_short_home_banner_img)   ImageView       bannerImg;
    @ViewInject(R.id.house_short_home_desc)         private RelativeLayout  descLayout;
    @ViewInject(R.id.house_short_home_desc_left)    TextView        descLeftText;
    @ViewInject(R.id.house_short_home_page_location_text)	TextView    locationText;
    @ViewInject(R.id.house_short_home_page_name_text)		TextView    nameText;
    @ViewInject(R.id.house_short_home_page_mobile_text)		TextView    mobileText;
    @ViewInject(R.id.house_short_home_page_service_type_layout)	LinearLayout    serviceTypeLayout;
    @ViewInject(R.id.house_short_home_page_service_type)		TextView        serviceTypeText;
    @ViewInject(R.id.house_short_home_page_date)		TextView        dateText;
    @ViewInject(R.id.house_short_home_page_personal_needs)        private TextView personalNeedsText;

    /**
     * Created in onCreate before loading starts, so showDispatchSpan always has a popup to fill.
     */
    private DatePopupWindow datePopup;
    String serviceTypeHint = "";	// 服务类型未选择时的提示
    String detailUrl = "";			// 详情URL
    /**
     * Picks the type picker in OnServiceTypeLayoutClick: 1 opens the numbered picker, any other
     * value the unnumbered one.
     */
    int serviceTypeMode = 1;		// 服务类型模式（1，数量计数；其他，不计数）
    String contactInfoId = "";		// 联系人ID
    /**
     * An empty value makes save stop with a refresh prompt.
     */
    String serviceId = "";
    public String serviceName   = "";
    public String serviceIco    = "";
    public String paymentType     = "000";
    /**
     * The three serviceType lists below are parallel comma-separated strings returned by the type
     * picker and sent unchanged with the order.
     */
    public String serviceTypeIds = "";
    public String serviceTypeAmounts = "";
    public String serviceTypeNums = "";
    /**
     * orderAmount and minAmount are parsed with new BigDecimal on save, so they must hold numeric
     * strings.
     */
    public String orderAmount = "0";
    public String amount = "0";
    public String minAmount = "0";

    /**
     * Kept parallel: periodsList.get(i) holds the period labels for dayNames.get(i), forming the
     * popup's two-level options.
     */
    ArrayList<String> dayNames = new ArrayList<>();	 // 日期名称
    ArrayList<ArrayList<String>> periodsList = new ArrayList<>(); // 时间段
    List<DispatchSpanList> dispatchSpanList = new ArrayList<>();   // 服务预约时间段列表
    /**
     * Stored as day + " " + time; while either is empty, save refuses with a time prompt.
     */
    String expectBeginTime = "";
    String expectEndTime = "";


    //Region:系统调用
    //返回1：服务类型，2：个性化需求，3：服务地址
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 carries nothing to apply.
        if (requestCode == 0)
            return;
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String rtnIds		= bundle.getString("rtnIds");
                    String rtnNames	= bundle.getString("rtnNames");
                    String rtnAmounts = bundle.getString("rtnAmounts");
                    String rtnNums	= bundle.getString("rtnNums");
                    // Names, amounts and nums are read by each id's index, so the picker must
                    // return lists of equal length. Example: amounts "30,12.5" and nums "2,1" give
                    // 30.00*2 + 12.50*1 = 72.50.
                    if (!rtnIds.equals("")) {
                        String[] ids	= rtnIds.split(",");
                        String[] names	= rtnNames.split(",");
                        String[] amounts = rtnAmounts.split(",");
                        String[] nums	= rtnNums.split(",");
                        String desc = "";
                        BigDecimal totalAmount = new BigDecimal(0);
                        for (int i = 0; i < ids.length; i++) {
                            String s = names[i];
                            // Each unit price goes through double and is rounded half-up to 2
                            // decimals, and the running total is re-rounded after every addition.
                            BigDecimal unitPrice = BigDecimal.valueOf(Double.parseDouble(amounts[i])).setScale(2, BigDecimal.ROUND_HALF_UP);
                            int times = Integer.parseInt(nums[i]);
                            desc += s + "*" + times + "  ";
                            totalAmount = totalAmount.add(unitPrice.multiply(new BigDecimal(times))).setScale(2, BigDecimal.ROUND_HALF_UP);
                        }
                        // 订单合计
                        serviceTypeText.setText(desc);
                        // Black text replaces the hint styling once a real selection is shown.
                        serviceTypeText.setTextColor(getResources().getColor(R.color.black));
                        serviceTypeIds      = rtnIds;
                        serviceTypeAmounts  = rtnAmounts;
                        serviceTypeNums     = rtnNums;
                        orderAmount         = totalAmount.toString();
                    } else {
                        serviceTypeText.setText("");
                        serviceTypeText.setHint(serviceTypeHint);
                        serviceTypeIds = "";
                        serviceTypeAmounts = "";
                        serviceTypeNums = "";
                        orderAmount = "0";
                    }
                }
            }
        } else if(requestCode == 2) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The returned text is shown as is; save later trims it and sends it as
                    // personalNeeds.
                    String needs = bundle.getString("rpnVal");
                    personalNeedsText.setText(needs);
                }
            }
        } else if(requestCode == 3) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The community name, when present, is prefixed to the address; the id is
                    // stored as a string because save checks it for emptiness.
                    ContactInfo contactInfo = (ContactInfo) bundle.getSerializable("rtnContactInfo");
                    String communityName = FormatUtils.isEmpty(contactInfo.getCommunityName()) ? "" : contactInfo.getCommunityName();
                    this.contactInfoId = contactInfo.getId() + "";
                    this.locationText.setText(communityName + contactInfo.getAddress());
                    this.nameText.setText(contactInfo.getName());
                    this.mobileText.setText(contactInfo.getMobile());
                }
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getApplication();
        datePopup = new DatePopupWindow(this);		// 时间选择弹框
        initTitleBar();		    	// 初始化标题
        loadShortHomePage();    	// 初始化数据
        // setAlpha takes 0 to 255, so 200 leaves the description bar's background partly
        // transparent.
        descLayout.getBackground().setAlpha(200); 	// 设置描述栏背景透明度
    }
    //End Region


    private void initTitleBar() {
        // Sets the back icon, header background and black title color before applyBackground, then
        // routes the left button to ShortHomePageBackListener.
        titleView.setAllBackGround(getResources().getDrawable(R.drawable.house_ico_back), getResources().getDrawable(R.drawable.house_head), getResources().getColor(R.color.black));
        titleView.applyBackground();
        titleView.setLeftButton(new ShortHomePageBackListener(this));
    }

    /**
     * 加载初始数据
     */
    private void loadShortHomePage() {
        // The "para" extra holds the service id; it is posted together with the logged-in
        // customer's uid.
        String serviceId = getIntent().getStringExtra("para");
        int custId = appContext.getLoginInfo(this).getUid();
        Map<String,Object> params = new HashMap<>();
        params.put("custId", custId);
        params.put("serviceId", serviceId);
        ApiCalls.postShortHomePage("http://www.app.example:9080/app_api/api/c/house/shortHomepage", params, this, new ShortHomePageCallback(this));
    }


    /**
     * 显示预约时间段，默认取第一个
     */
    final void showDispatchSpan() {
        // Builds one day name per dispatch entry. A day without span dates still gets an empty
        // period list, so the indexes of both lists stay aligned.
        if(dispatchSpanList != null && dispatchSpanList.size() > 0) {
            for(int i=0; i<dispatchSpanList.size(); i++) {
                DispatchSpanList item = dispatchSpanList.get(i);
                dayNames.add(item.getDayname());
                ArrayList<String> periods = new ArrayList<>();
                List<DispatchSpanDate> spanDates = item.getDispatchSpanDateList();
                if(spanDates != null && spanDates.size() > 0) {
                    for(int j=0; j<spanDates.size(); j++) {
                        DispatchSpanDate spanDateItem = spanDates.get(j);
                        periods.add(spanDateItem.getPeriod());
                    }
                }
                periodsList.add(periods);
            }
        }
        datePopup.setOptions(dayNames, periodsList, true);
        // The popup starts on the first day and its first period.
        datePopup.setSelectedOptions(0,0);
        datePopup.setOnOptionsSelectListener(new ShortHomePageDateSelectListener(this));

        // The default needs a first day that has at least one span date; without one, none is set.
        if(dispatchSpanList == null || dispatchSpanList.size() == 0 || dispatchSpanList.get(0).getDispatchSpanDateList() == null
                || dispatchSpanList.get(0).getDispatchSpanDateList().size() == 0) return;
        // The default time is the first day's first span; it is written straight into
        // expectBeginTime and expectEndTime.
        String spanDay      = dispatchSpanList.get(0).getDay();
        String spanDayname  = dispatchSpanList.get(0).getDayname();
        DispatchSpanDate firstItem = dispatchSpanList.get(0).getDispatchSpanDateList().get(0);
        expectBeginTime = spanDay + " " + firstItem.getBegin_time();	// 选中时间的开始时间
        expectEndTime = spanDay + " " + firstItem.getEnd_time();  		// 选中时间的结束时间
        // Times are cut to 5 characters, e.g. "08:00:00" becomes "08:00", so the label reads day
        // name + "08:00-10:00".
        String beginHour = firstItem.getBegin_time().length() > 5 ? firstItem.getBegin_time().substring(0, 5) : firstItem.getBegin_time();
        String endHour = firstItem.getEnd_time().length() > 5 ? firstItem.getEnd_time().substring(0, 5) : firstItem.getEnd_time();
        dateText.setText(spanDayname +  beginHour + "-" + endHour);
    }


    //Region:事件响应
    @Event(R.id.house_short_home_page_detail_layout)	// 项目详情
    private void OnDetailLayoutClick(View v) {
        // Opens detailUrl in a web view.
        UIHelper.showWebViewActivity(this, detailUrl);
    }

    @Event(R.id.house_short_home_page_address_layout)	// 地址选择
    private void OnAddressLayoutClick(View v) {
        // 从我的地址中选择，选完返回数据
        UIHelper.showMyAddress(this, 1,1,3);
    }

    @Event(R.id.house_short_home_page_date_layout)		// 日期时间选择
    private void OnDateLayoutClick(View v) {
        // Shows the time popup at the bottom of the window.
        datePopup.showAtLocation(dateText, Gravity.BOTTOM, 0, 0);
    }

    @Event(R.id.house_short_home_page_personal_needs_layout)	// 服务需求
    private void OnPersonalNeedsLayoutClick(View v) {
        // Passes the current needs text and service id; the result returns under request code 2.
        UIHelper.showHousePersonalNeeds(this, personalNeedsText.getText().toString().trim(), 2, this.serviceId);
    }

    @Event(R.id.house_short_home_page_service_type_layout)	// 服务类型
    private void OnServiceTypeLayoutClick(View v) {
        // Both pickers get the current ids and counts, and their result returns under request code
        // 1.
        if(serviceTypeMode == 1) {
            UIHelper.showHouseServiceTypeNumber(this, serviceId, serviceTypeIds, serviceTypeNums, 1);
        } else {
            UIHelper.showHouseServiceTypeUnnumber(this, serviceId, serviceTypeIds, serviceTypeNums, 1);
        }
    }

    @Event(R.id.house_short_home_order_save_btn)	// 保存订单
    private void OnSaveBtnClick(View v) {
        // amount is reset first, so it stays empty when a validation check fails.
        amount = "";
        // Checks run in order: service, address, types, then time. The first failure shows a toast
        // and nothing is sent.
        if(FormatUtils.isEmpty(serviceId)) {
            UIHelper.ToastMessage(this, "出现异常,请刷新页面重试");
        } else if(FormatUtils.isEmpty(contactInfoId)) {
            UIHelper.ToastMessage(this, "请选择一个服务地址");
        } else if(FormatUtils.isEmpty(serviceTypeIds)) {
            UIHelper.ToastMessage(this, "请选择一个服务类型");
        } else if(FormatUtils.isEmpty(expectBeginTime) || FormatUtils.isEmpty(expectEndTime)) {
            UIHelper.ToastMessage(this, "请选择一个预约时间");
        } else {
            Map<String,String> params = new HashMap<>();
            params.put("serviceId",			serviceId);
            params.put("serviceName",		serviceName);
            params.put("serviceIco",        serviceIco);
            params.put("contactinfoId",		contactInfoId);
            params.put("mobile",			mobileText.getText().toString().trim());
            params.put("expectBeginTime",	expectBeginTime);
            params.put("expectEndTime",		expectEndTime);
            params.put("address",			locationText.getText().toString().trim());
            params.put("personalNeeds",		personalNeedsText.getText().toString().trim());
            params.put("serviceTypeIds",	serviceTypeIds);
            params.put("serviceTypeAmounts", serviceTypeAmounts);
            params.put("serviceTypeNums",	serviceTypeNums);
            params.put("paymentType",		paymentType);
            // compareTo returns 1 only when minAmount is strictly greater. Example: min 100 with
            // order 72.50 charges 100 after confirmation; an equal or larger total goes straight
            // to payment as orderAmount.
            if((new BigDecimal(minAmount)).compareTo(new BigDecimal(orderAmount)) == 1) {
                amount = minAmount;
                params.put("amount",      amount);
                params.put("orderAmount", orderAmount);
                params.put("minAmount",   minAmount);
                AlertDialogBuilder dialog = new AlertDialogBuilder(this);
                dialog.setTitle(R.string.app_alert_title);
                dialog.setMessage("您选的商品价格低于起步价,本次订单金额将按照起步价计算。您确定要下单吗？");
                // Confirming hands the same params to ShortHomePagePayClickListener; cancelling
                // goes to ShortHomePageDismissListener.
                dialog.setPositiveButton(R.string.sure, new ShortHomePagePayClickListener(this, params));
                dialog.setNegativeButton(R.string.cancle, new ShortHomePageDismissListener(this));
                dialog.create().show();
            } else {
                amount = orderAmount;
                params.put("amount",      amount);
                params.put("orderAmount", orderAmount);
                params.put("minAmount",   minAmount);
                UIHelper.showHouseOrderPayBefore(this, params);
            }
        }
    }
    //End Region
}
