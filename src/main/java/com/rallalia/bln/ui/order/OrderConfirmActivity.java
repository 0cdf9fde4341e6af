/*
 * Order confirmation screen: it loads the default delivery address, lists the selected cart goods,
 * and lets the user choose an address, a coupon, a delivery slot, a remark and whether to spend
 * points before submitting. Network replies go to separate callback classes, and this class only
 * gives defaults to its package-private amount, coin and dispatch fields, which refreshTotal and
 * initDispatchDates read. refreshTotal turns goods, freight, coupon and point amounts into the
 * payable total. Submitting first runs a goods usability check and passes the order map to
 * GoodsCheckCallback. The address, remark and coupon screens return through onActivityResult with
 * request codes 2, 1 and 3.
 */
package com.rallalia.bln.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.bean.ContactInfo;
import com.rallalia.bln.bean.DispatchSpanDate;
import com.rallalia.bln.bean.DispatchSpanList;
import com.rallalia.bln.bean.Prod;
import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.popup.DatePopupWindow;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.view.NoScrollListView;
import com.rallalia.bln.view.TitleView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.order_confirm)
public class OrderConfirmActivity extends BaseActivity {


    @ViewInject(R.id.title)
    private TitleView titleView;
    @ViewInject(R.id.order_confirm_name_and_mobile)
    private TextView nameAndMobileText;
    @ViewInject(R.id.order_confirm_address)
    private TextView addressText;
    @ViewInject(R.id.order_confirm_listView)
    private NoScrollListView prodListView;
    @ViewInject(R.id.order_confirm_accept_date)
    TextView acceptDateText;// 预期到货时间
    @ViewInject(R.id.order_confirm_remark_text)
    private TextView remarkText;
    @ViewInject(R.id.order_confirm_accept_coins)
    private TextView coinsText; // 积分

    @ViewInject(R.id.order_confirm_accept_freightPrice)
    TextView freightPriceText;// 运费
    @ViewInject(R.id.order_confirm_accept_price)
    TextView priceText; // 总金额
    @ViewInject(R.id.order_confirm_accept_realtotalPrice)
    private TextView realTotalPriceText;    // 合计，实际支付金额

    @ViewInject(R.id.table_part_2)
    TableLayout tablePart2;
    @ViewInject(R.id.table_part_3)
    TableLayout tablePart3;
    @ViewInject(R.id.table_part_4)
    TableLayout tablePart4;

    @ViewInject(R.id.order_confirm_coupon)
    TextView couponText; //优惠券信息

    @ViewInject(R.id.order_confirm_coupon_price_layout)
    private LinearLayout couponPriceLayout;
    @ViewInject(R.id.order_confirm_coupon_price)
    private TextView couponPrice; //优惠券金额


    @ViewInject(R.id.order_confirm_coin_price_layout)
    private LinearLayout coinPriceLayout; // coin价格LinearLayout
    @ViewInject(R.id.order_confirm_coin_price)
    private TextView coinPrice; //coin价格

    @ViewInject(R.id.order_confirm_is_use_coin_toggle)
    ToggleButton isUseCoinToggle; //积分开关

    private AppContext appContext;

    ContactInfo contactInfo;
    /**
     * Rebuilt by buildMainProdInfo and passed to the coupon picker; it stays empty when no product
     * is marked main.
     */
    private String mainProdInfo = "";   // 提交Api用的 主商品offerId,数量,实际价格;主商品offerId,数量,实际价格;...
    /**
     * "0" means no coupon: refreshTotal then hides the coupon row and ignores couponAmount, and
     * the order still sends "0" as aitemId.
     */
    private String couponId = "0";      // 提交Api用 用券 id

    BigDecimal goodsAmount = new BigDecimal(0);//商品总金额
    BigDecimal freightAmount = new BigDecimal(0);//运费

    private BigDecimal couponAmount = new BigDecimal(0);     //优惠券金额
    String couponDefaultText = "";

    /**
     * After refreshTotal runs, coinAmount is the money the points cover, possibly capped below
     * coinValue, which is the uncapped money value of the points.
     */
    BigDecimal coinAmount = new BigDecimal(0);//积分抵用金额
    BigDecimal coinValue = new BigDecimal(0);
    int totalCoins = 0;
    /**
     * When this is zero, refreshTotal skips all coin recalculation, so usableCoins and coinAmount
     * keep their previous values.
     */
    int maxUsableCoins = 0;
    /**
     * This is the number of points submitted when the toggle is on; refreshTotal may lower it
     * below maxUsableCoins.
     */
    int usableCoins = 0;     //用户可用最多多少积分(个)

    /**
     * refreshTotal passes this to new BigDecimal when the cap applies, so by then it must be a
     * numeric string; the empty default would throw NumberFormatException.
     */
    String coinRate = ""; //兑换比例

    /**
     * Parallel lists for the picker: periodLists entry i holds the period labels for dayNames
     * entry i.
     */
    ArrayList<String> dayNames = new ArrayList<String>();
    ArrayList<ArrayList<String>> periodLists = new ArrayList<ArrayList<String>>();
    List<DispatchSpanList> dispatchSpanList = new ArrayList<DispatchSpanList>();
    private DatePopupWindow dispatchDatePopup; // 取货时间弹框框

    /**
     * These stay empty unless initDispatchDates finds a slot on the first day; they are sent with
     * the order as they are.
     */
    String expectBeginTime = "";
    String expectEndTime = "";


    /**
     * 标题设置
     */
    private void initTitle() {
        titleView.setTitle(R.string.ord_confirm_title);
        titleView.showLeftButton();

        // 直接绑定【箭头<-】返回Listener
        titleView.setLeftButton(new ConfirmBackListener(this));
    }

    @Event(R.id.order_confirm_address_check)//地址选择
    private void OnAddressCheck(View v) {
        UIHelper.showMyAddress(OrderConfirmActivity.this, 1, 0, 2);
    }

    @Event(R.id.order_confirm_coupon) //优惠券选择
    private void onCouponLayoutClick(View v) {
        // The last argument is 3, the request code that onActivityResult handles as a coupon
        // selection.
        UIHelper.showCouponCanUse(OrderConfirmActivity.this, mainProdInfo, 0, 3);
    }

    @Event(R.id.order_confirm_is_use_coin_toggle)//是否使用积分
    private void OnIsUseCoinToggleBtnCheck(View v) {
        // The click has already flipped the toggle; with no points to spend it is forced back off,
        // and refreshTotal can also switch it off if its recalculation leaves usableCoins at zero
        // or below.
        if (usableCoins <= 0) { // 没有可用积分
            isUseCoinToggle.setChecked(false);
        }
        this.refreshTotal();
    }

    @Event(R.id.order_confirm_accept_date_layout)      //预计到货时间点击
    private void OnAcceptDateClick(View v) {
        dispatchDatePopup.showAtLocation(acceptDateText, Gravity.BOTTOM, 0, 0);
    }

    @Event(R.id.order_confirm_remark_layout)          //备注点击
    private void OnRemarkClick(View v) {
        String title = "填写收货备注";
        String hint = "请输入备注";
        String content = remarkText.getText().toString();

        int type = 1;

        // The current remark is passed in, so the editor starts with the existing text.
        UIHelper.showCommonTextView(OrderConfirmActivity.this, title, hint, "", "blank", content, type);

    }

    @Event(R.id.order_confirm_add)    //提交按钮点击
    private void OnAddClick(View v) {

        int userId = appContext.getLoginInfo(this).getUid();
        String goodsIds = "";   //购物车id
        String goodsId = "";  //商品id

        int contactinfoId = 0;  //联系人ID

        List<ShoppingCart> shoppingCartList = appContext.getSelectedCartItems();

        // A null contact and a contact with id 0 both stop the submission before any request is
        // made.
        if (contactInfo != null) {
            contactinfoId = contactInfo.getId();
            if (0 == contactinfoId) {
                UIHelper.ToastMessage(this, "抱歉，获取收货地址失败，无法完成下单");
                return;
            }
        } else {
            UIHelper.ToastMessage(this, "抱歉，获取收货地址失败，无法完成下单");
            return;
        }

        if (shoppingCartList != null && shoppingCartList.size() > 0) {

            for (int i = 0; i < shoppingCartList.size(); i++) {
                ShoppingCart temp = shoppingCartList.get(i);
                int shoppingCartId = temp.getShoppingCartId();
                int itemGoodsId = temp.getGoodid();
                goodsIds += shoppingCartId + ",";
                goodsId += itemGoodsId + ",";
            }
            // Strips the trailing comma, e.g. cart ids 5 and 8 give "5,8,", which becomes "5,8";
            // the list is non-empty here, so at least one comma exists.
            goodsIds = goodsIds.substring(0, goodsIds.length() - 1);
            goodsId = goodsId.substring(0, goodsId.length() - 1);
        } else {
            UIHelper.ToastMessage(this, "请选择要下单的商品");
            return;
        }

        String remark = remarkText.getText().toString().trim(); // 备注
        // Points are submitted only while the toggle is on; otherwise 0 is sent.
        int coins = this.isUseCoinToggle.isChecked() ? usableCoins : 0;

        Map<String, Object> order = new HashMap<String, Object>();
        order.put("custId", userId);
        order.put("goodsIds", goodsIds);
        order.put("contactinfoId", contactinfoId);
        order.put("expectBeginTime", expectBeginTime);
        order.put("expectEndTime", expectEndTime);
        order.put("coins", coins);
        order.put("aitemId", couponId);
        order.put("remark", remark);
        order.put("from", "android");

        Map<String, Object> params = new HashMap<String, Object>();
        // The usability check takes goods ids, not the cart ids that the order map carries.
        params.put("goodsIds", goodsId);

        String url = "http://api.shop.example:9080/shop_api/api/c/simpleOfferList/checkProIsCanUse";
        // The order is not posted here: the goods check runs first, and GoodsCheckCallback
        // receives the order map.
        ApiCalls.postCheckGoodsUsable(url, params, this, new GoodsCheckCallback(this, order));
    }

    /**
     * Posts the selected goods with their quantities for the chosen address; ConfirmDataCallback
     * handles the reply.
     */
    final void requestEnterOrders(int contactinfoId) { // 加载订单

        int userId = appContext.getLoginInfo(this).getUid();
        String goodsInfos = "";
        String goodsIds = "";
        Map<String, Object> params = new HashMap<String, Object>();

        List<ShoppingCart> shoppingCartList = appContext.getSelectedCartItems();

        params.put("custId", userId);
        if (shoppingCartList != null && shoppingCartList.size() > 0) {
            for (int i = 0; i < shoppingCartList.size(); i++) {
                ShoppingCart temp = shoppingCartList.get(i);
                int goodId = temp.getGoodid();
                int goodsCount = temp.getGoodsCounts();
                goodsIds += goodId + ",";
                // Unlike OnAddClick, the trailing separators are kept, e.g. goods 7 with count 2
                // and goods 9 with count 1 give goodsIds "7,9," and goodsInfos "7,2;9,1;".
                goodsInfos += goodId + "," + goodsCount + ";";
            }
            params.put("goodsInfos", goodsInfos);
            params.put("goodsIds", goodsIds);

            params.put("contactinfoId", contactinfoId);

            String url = "http://api.shop.example:9080/shop_api/api/c/order/enterOrders";

            ApiCalls.postEnterOrders(url, params, this, new ConfirmDataCallback(this));
        } else {
            // With nothing selected, no request is sent.
            UIHelper.ToastMessage(this, "请选择要下单的商品");
        }
    }

    final void showContact(ContactInfo contactInfo, String myCommunityName) {
        nameAndMobileText.setText(contactInfo.getName() + " " + contactInfo.getMobile());
        String communityName = myCommunityName;
        // An empty community name argument, as passed from onActivityResult, falls back to the
        // contact's own community name, or "" if that is empty too.
        if (FormatUtils.isEmpty(communityName)) { //未传入小区名时使用联系人的小区名
            communityName = FormatUtils.isEmpty(contactInfo.getCommunityName()) ? "" : contactInfo.getCommunityName();
        }

        String address = FormatUtils.isEmpty(contactInfo.getAddress()) ? "" : contactInfo.getAddress();
        // The community name and address are joined with no separator.
        addressText.setText(communityName + address);
    }

    private void loadDefaultContact() { // 装载默认收货地址

        int userId = appContext.getLoginInfo(this).getUid();
        String url = "http://api.shop.example:9080/shop_api/api/c/cust/defaultcontactinfo";
        ApiCalls.fetchByCustomer(url, userId, this, new ConfirmContactCallback(this));
    }

    // 加载取货时间
    final void initDispatchDates() {

        // Entries are appended to dayNames and periodLists without clearing them first, so each
        // call adds to what is already there.
        if (dispatchSpanList != null && dispatchSpanList.size() > 0) {

            for (int i = 0; i < dispatchSpanList.size(); i++) {
                DispatchSpanList item = dispatchSpanList.get(i);
                dayNames.add(item.getDayname());
                ArrayList<String> period = new ArrayList<String>();
                List<DispatchSpanDate> list = item.getDispatchSpanDateList();

                if (list != null && list.size() > 0) {
                    for (int n = 0; n < list.size(); n++) {
                        period.add(list.get(n).getPeriod());
                    }
                }
                // A day with no dispatch dates still gets an empty list, so periodLists stays
                // index-aligned with dayNames.
                periodLists.add(period);
            }
        }

        // The picker is set up even when there are no spans, and it starts on the first day and
        // first period.
        dispatchDatePopup.setPicker(dayNames, periodLists, true);
        dispatchDatePopup.setSelectOptions(0, 0);
        dispatchDatePopup.setOnOptionsSelectListener(new DispatchDatePickListener(this));

        // 没有配送时段时不设置默认期望时间
        if (dispatchSpanList == null || dispatchSpanList.size() == 0
                || dispatchSpanList.get(0).getDispatchSpanDateList() == null
                || dispatchSpanList.get(0).getDispatchSpanDateList().size() == 0) {
            return;
        }

        // Reached only when the first day has at least one period; the default expectation is that
        // day's first slot, e.g. day D, begin B and end E give "D B" and "D E".
        String day = dispatchSpanList.get(0).getDay();
        DispatchSpanDate date = dispatchSpanList.get(0).getDispatchSpanDateList().get(0);
        expectBeginTime = day + " " + date.getBegin_time();
        expectEndTime = day + " " + date.getEnd_time();
    }

    final void refreshTotal() {

        if (this.maxUsableCoins != 0) {
            // Example: goods 100, freight 10, coupon 20 and coin value 100 give 120 > 110, so
            // coinAmount becomes 110 − 20 = 90 instead of 100. compareTo == 1 means strictly
            // greater, so an equal sum keeps the full coin value.
            if (this.coinValue.add(this.couponAmount).compareTo(this.goodsAmount.add(this.freightAmount)) == 1) {
                // coin金额 + 优惠券金额大于商品金额时，优先按优惠券处理
                this.coinAmount = this.goodsAmount.add(this.freightAmount).subtract(this.couponAmount);
                // The rounded product is cut to an int, so fractions are dropped, e.g. 0.50 with
                // rate "1" gives 0 usable points, and the check below then switches the toggle
                // off.
                this.usableCoins = this.coinAmount.multiply(new BigDecimal(this.coinRate)).setScale(2, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                this.coinAmount = this.coinValue;
                this.usableCoins = this.maxUsableCoins;
            }
            // The summary is refreshed only inside this branch, so with maxUsableCoins at zero the
            // text is left unchanged.
            coinsText.setText("共" + this.totalCoins + "积分" + ",最多可用" + this.usableCoins + "积分" + ",抵消" + this.coinAmount + "元");

            if (this.usableCoins <= 0) {
                this.isUseCoinToggle.setChecked(false);
            }
        }

        // 金额计算处理
        BigDecimal nCoinPrice = new BigDecimal("0");
        // Checked by the user or already forced off above; only a checked toggle subtracts
        // coinAmount.
        if (this.isUseCoinToggle.isChecked()) {
            nCoinPrice = this.coinAmount;

            coinPriceLayout.setVisibility(View.VISIBLE);
            coinPrice.setText("-" + nCoinPrice.toString());
        } else {
            coinPriceLayout.setVisibility(View.GONE);
            coinPrice.setText("0");
        }
        BigDecimal nCouponPrice = new BigDecimal("0");
        // A coupon counts only when its id is not the "0" sentinel, whatever couponAmount holds.
        if (!this.couponId.equals("0")) {
            nCouponPrice = this.couponAmount;
            couponPriceLayout.setVisibility(View.VISIBLE);
            couponPrice.setText("-" + nCouponPrice.toString());
        } else {
            couponPriceLayout.setVisibility(View.GONE);
            couponPrice.setText("0");
        }

        // Example: goods 100, freight 10, points 90 and coupon 20 give 0.00.
        BigDecimal nRealTotalPice = this.goodsAmount.add(this.freightAmount).subtract(nCoinPrice).subtract(nCouponPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Any result that is not above zero, such as the 0.00 above or a negative value, is
        // replaced by 0 and shown without decimals.
        if (nRealTotalPice.compareTo(new BigDecimal(0)) == 1) {
        } else {
            nRealTotalPice = new BigDecimal(0);
        }
        realTotalPriceText.setText("实付款：" + nRealTotalPice.toString());
    }

    /**
     * Example: two main products with offerIds 11 and 12 give "11,2,9.90;12,1,5.00" after the last
     * semicolon is removed; products whose is_main is not "1" are skipped.
     */
    protected void buildMainProdInfo(List<Prod> prodList) {
        this.mainProdInfo = "";

        for (Prod prod : prodList) {
            if (prod.getIs_main().equals("1")) {
                this.mainProdInfo += prod.getOfferId() + "," + prod.getProd_num() + "," + prod.getRealPrice() + ";";
            }
        }

        if (!this.mainProdInfo.equals("")) {
            this.mainProdInfo = this.mainProdInfo.substring(0, this.mainProdInfo.length() - 1);
        }
    }

    /**
     * A new adapter is set on each call, replacing the list contents rather than updating them.
     */
    protected void showProdList(List<Prod> prodList) {

        // 刷新订单商品列表
        prodListView.setAdapter(new ProdListAdapter(this, this, prodList, R.layout.order_confirm_list_item));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) { // 接收Intent Activity的返回处理
        super.onActivityResult(requestCode, resultCode, resultIntent);

        if (requestCode == 2) {  // 更换收货地址

            if (resultIntent != null) {
                Bundle myBundle = resultIntent.getExtras();
                if (myBundle != null) {
                    // The returned address replaces contactInfo, which OnAddClick later submits;
                    // the empty community name argument makes showContact use the contact's own.
                    this.contactInfo = (ContactInfo) myBundle.getSerializable("rtnContactInfo");
                    this.showContact(this.contactInfo, "");
                }
            }
        } else if (requestCode == 1) {   // 装载备注信息到文本中

            if (resultIntent != null) {
                Bundle myBundle = resultIntent.getExtras();
                if (myBundle != null) {
                    String remark = myBundle.getString("text_result");
                    remarkText.setText(remark);
                }
            }
        } else if (requestCode == 3) { // 选择优惠券后返回

            if (resultIntent != null) {
                Bundle myBundle = resultIntent.getExtras();
                if (myBundle != null) {
                    // A missing or empty rtnId becomes "0", which clears the coupon: the default
                    // text returns, and refreshTotal drops the coupon line.
                    this.couponId = FormatUtils.isEmpty(myBundle.getString("rtnId")) ? "0" : myBundle.getString("rtnId");
                    String couponName = FormatUtils.isEmpty(myBundle.getString("rtnDes")) ? "" : myBundle.getString("rtnDes");
                    // The double is converted through BigDecimal.valueOf and rounded to cents,
                    // e.g. 5.0 becomes 5.00; Bundle.getDouble returns 0.0 when the extra is
                    // missing.
                    BigDecimal couponPrice = BigDecimal.valueOf(myBundle.getDouble("rtnAmount")).setScale(2, BigDecimal.ROUND_HALF_UP);
                    if (this.couponId.equals("0")) {
                        couponText.setText(this.couponDefaultText);
                    } else {
                        couponText.setText(couponName);
                    }

                    // couponAmount is updated even for the "0" id, but refreshTotal ignores it in
                    // that case.
                    this.couponAmount = couponPrice;
                    this.refreshTotal();
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // appContext must be set before loadDefaultContact, which reads the login uid from it.
        appContext = (AppContext) getApplication();
        // The popup is created before anything shows or fills it, i.e. OnAcceptDateClick and
        // initDispatchDates.
        dispatchDatePopup = new DatePopupWindow(this);
        initTitle();
        loadDefaultContact();

    }
}
