/*
 * Searches offers in two modes: 1 lists offers by product type and 2 lists them by promotion.
 * readIntent picks the mode, id and search text from the Intent before the list is built. The list
 * is paged: pulling down resets the page to 0 and pulling up advances it, and loadOffers sends the
 * page with the current type or promotion id, the user id and the community id. Two popup grids
 * are filled by asynchronous type requests. A cart broadcast receiver is registered in onCreate
 * and unregistered in onDestroy, and it keeps the badge and total in step.
 */
package com.rallalia.bln.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.SearchOfferAdapter;
import com.rallalia.bln.adapter.ProductTypeAdapter;
import com.rallalia.bln.adapter.PromotionAdapter;
import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.bean.ProductType;
import com.rallalia.bln.bean.PromotionType;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.ui.popup.PopupListHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.ui.common.AnimationOverlay;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity {

    // 标题返回
    @Event(R.id.title_imgbtn_left)
    private void onClickBack(View v) {
        finish();
    }

    ProductTypeAdapter productTypeAdapter;
    PopupListHelper categoryPopup;
    private GridView categoryGrid;

    PromotionAdapter promotionAdapter;
    PopupListHelper promotionPopup;
    private GridView promotionGrid;

    // 角标
    private static BadgeView cartBadge;

    // 数据列表
    List<Offer> offers;
    /**
     * Pull-to-refresh list of offers, set up in setupList.
     */
    PullToRefreshListView offerList;

    // 数据适配
    SearchOfferAdapter offerAdapter;

    // 底部购物车布局
    @ViewInject(R.id.search_foot_shoppingcart)
    private ImageView cartIcon;
    @ViewInject(R.id.search_foot_total_price)
    private TextView totalPriceText;

    @ViewInject(R.id.search_main_bottom)
    LinearLayout bottomBar;
    @ViewInject(R.id.frament_shoppingcart_foot_buy)
    private TextView buyButton;

    @ViewInject(R.id.search_form_content)
    EditText   searchEdit;
    @ViewInject(R.id.search_form_confirm)
    private Button searchSubmitButton;

    @ViewInject(R.id.search_btn_left)
    RadioButton leftRadio;

    @ViewInject(R.id.search_btn_right)
    RadioButton rightRadio;

    /**
     * Attached to this activity in onCreate and cleared in onLowMemory.
     */
    AnimationOverlay pageHelper;

    AppContext appContext;

    // 商品类型
    List<ProductType> productTypes = new ArrayList<ProductType>();

    // 促销类型
    List<PromotionType> promotionTypes = new ArrayList<PromotionType>();

    // 当前页码
    int offerPage = 0;

    // 当前商品ID
    int productTypeId = 0;

    // 当前商品促销id
    int promotionId = 0;

    // 当前模式
    int searchMode = 1;

    /**
     * Id read from the Intent's "mPromotionId" extra, default 0; it becomes either productTypeId
     * or promotionId depending on the mode.
     */
    private int intentPromotionId = 0;

    /**
     * Current search text, sent with every page request; it is never null, because a missing extra
     * becomes "".
     */
    private String searchContent = "";

    // 下拉刷新的实现
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Pulling down starts again from page 0; the empty action string is passed through to
            // the result callback, while a pull-up passes "more".
            offerPage = 0;
            if(searchMode == 1) { // 商品
                loadOffers("", 1, searchContent);
            } else if(searchMode == 2) { // 促销
                loadOffers("", 2, searchContent);
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // The page is advanced before the request, so from page 0 the next request asks for
            // page 1.
            ++offerPage;
            if(searchMode == 1) { // 商品
                loadOffers("more", 1, searchContent);
            } else if(searchMode == 2) { // 促销
                loadOffers("more", 2, searchContent);
            }
        }
    };

    /**
     * 由其他导航到此
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 with data is handled; the returned "content" replaces the search text
        // and the search restarts at page 0 in the current mode.
        if(resultCode == 2
                && data != null) { // 搜索首页或其他页面进入
            Bundle bundle = data.getExtras();
            if(bundle != null) {
                String content = bundle.getString("content");
                searchContent = content;
                searchEdit.setText(content);
                offerPage = 0;
                loadOffers("", searchMode, content);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = (AppContext)getApplication();

        // 读取Intent参数，确定查询商品或促销
        readIntent();

        pageHelper = new AnimationOverlay();
        pageHelper.attach(this);

        setupFilters();
        // Runs after readIntent, because reloadOffers inside setupList reads searchMode and the
        // ids that readIntent set.
        setupList();
        // Both type lists load asynchronously into the popup grids.
        loadProductTypes();
        loadPromotionTypes();

        // 注册购物车变更广播
        registerCartReceiver();
    }

    /**
     * Unregisters the receiver registered in onCreate; the two calls must stay paired.
     */
    @Override
    protected void onDestroy() {
        // 注销onCreate中注册的购物车变更广播
        unregisterReceiver(cartReceiver);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        pageHelper.clear();
        super.onLowMemory();
    }

    /**
     * Mode 1 uses the product-type endpoint with productTypeId and mode 2 uses the promotion
     * endpoint with promotionId; any other mode leaves the url empty and the id 0. The page number
     * comes from the offerPage field. The searchMode parameter shadows the field, so callers may
     * request a mode other than the current one.
     */
    final void loadOffers(String action, int searchMode, String content) {
        String url = "";
        int id = 0;
        if(searchMode == 1) {
            url = "http://api.shop.example:9080/bln_api/api/c/simpleOfferList/queryOfferList";
            id = productTypeId;
        } else if(searchMode == 2) {
            url = "http://api.shop.example:9080/bln_api/api/c/simpleOfferList/querySaleOfferList";
            id = promotionId;
        }

        int customerId = appContext.getCurrentUid();
        String communityId = appContext.getCommunityId();

        // The action string travels only to SearchResultCallback together with this activity.
        ApiCalls.postFilteredPage(url, offerPage, id, communityId, content, this, customerId,
                new SearchResultCallback(this, action));
    }

    private void loadPromotionTypes() {
        RequestParams params = new RequestParams("http://api.shop.example:9080/bln_api/api/c/ptype/queryPromotionTypeList");

        x.http().post(params, new PromotionTypeCallback(this));
    }



    private void reloadOffers(int searchMode) {
        // A fresh list is assigned before setupList constructs offerAdapter, so the adapter is
        // built over this list.
        offers = new ArrayList<Offer>();
        loadOffers("", searchMode, searchContent);

    }

    /**
     * 根据Intent标识设置查询条件
     */
    private void readIntent() {
        Intent extras = getIntent();
        String code = extras.getStringExtra("code");

        // code = left, right
        // mPromotionId  商品或者促销的id
        intentPromotionId = extras.getIntExtra("mPromotionId", 0);

        // A missing "content" extra becomes the empty string.
        searchContent = extras.getStringExtra("content") == null ? "" :
                extras.getStringExtra("content");

        searchEdit.setText(searchContent);
        searchEdit.setCursorVisible(false);

        // Without a code the screen opens in product mode, and the Intent id is used as the
        // product type.
        if(code == null) {
            leftRadio.setChecked(true);
            searchMode = 1;
            productTypeId = intentPromotionId;
            return ;
        }

        // Only the first comma-separated token counts: "right,sale" splits to ["right", "sale"]
        // and selects promotion mode 2 with promotionId set to the Intent id, while "left" or any
        // other first token selects product mode 1.
        String[] arr = code.split(",");
        // 判断点击的商品 or 促销
        if(arr[0].equals("right")) {
            rightRadio.setChecked(true);
            searchMode = 2;
            promotionId = intentPromotionId;
        } else {
            leftRadio.setChecked(true);
            searchMode = 1;
            productTypeId = intentPromotionId;
        }
    }




    final void initBadge() {
        int count = appContext.getCartTotalCount();
        // Creates the badge on the cart icon with the raw cart count; unlike updateBadge, this
        // does not cap it at 99.
        cartBadge = new BadgeView(this);
        cartBadge.setTargetView(cartIcon);
        cartBadge.setBadgeCount(count);
        cartBadge.setGravity(Gravity.TOP | Gravity.RIGHT);

        double totalPrice = appContext.getCartTotalPrice();
        totalPriceText.setText("合计：" + FormatUtils.formatDecimal(totalPrice));
    }


    final void refreshTotal() {
        int cartCount = appContext.getCartTotalCount();
        // updateBadge uses cartBadge, so initBadge must have created it first.
        updateBadge(cartCount);

        double totalPrice = appContext.getCartTotalPrice();
        totalPriceText.setText("合计：" + FormatUtils.formatDecimal(totalPrice));
    }


    private void setupList() {

        // 数据列表的绑定
        offerList = (PullToRefreshListView)findViewById(R.id.search_main_list);
        // BOTH enables both the pull-down and the pull-up gesture.
        offerList.setMode(PullToRefreshBase.Mode.BOTH);

        reloadOffers(searchMode);

        offerAdapter = new SearchOfferAdapter(this, R.layout.activity_search_list_item, offers);
        offerList.setAdapter(offerAdapter);

        // Refresh events go to SearchRefreshListener, which holds this activity.
        offerList.setOnRefreshListener(new SearchRefreshListener(this));
        offerList.setOnItemClickListener(new OfferClickListener(this));

        // 处理图片点击事件
        offerAdapter.setImageListener(new SearchImageListener(this));
        offerAdapter.setButtonListener(new OfferButtonListener(this));
    }



    private void setupFilters() {

        searchEdit.setOnClickListener(new SearchActivityClickListener(this));
        searchSubmitButton.setOnClickListener(new SearchActivityClickListener(this));

        // The radio buttons are looked up again by the same ids as their injected fields.
        leftRadio = (RadioButton)findViewById(R.id.search_btn_left);
        rightRadio = (RadioButton)findViewById(R.id.search_btn_right);
        leftRadio.setOnClickListener(new SearchActivityClickListener(this));
        rightRadio.setOnClickListener(new SearchActivityClickListener(this));

        // 底部购买点击事件
        buyButton.setOnClickListener(new SearchActivityClickListener(this));
        // 底部购物车点击事件
        cartIcon.setOnClickListener(new SearchActivityClickListener(this));

        // Two popup helpers, one per layout; each exposes a grid that is bound to its type list
        // and its item listener.
        categoryPopup = new PopupListHelper(this, R.layout.pop_list);

        categoryGrid = categoryPopup.getGridView();

        productTypeAdapter = new ProductTypeAdapter(this, productTypes);
        categoryGrid.setAdapter(productTypeAdapter);
        categoryGrid.setOnItemClickListener(new ProductTypeClickListener(this));



        promotionPopup = new PopupListHelper(this, R.layout.pop_list_right);
        promotionGrid = promotionPopup.getGridView();
        promotionAdapter = new PromotionAdapter(this, promotionTypes);
        promotionGrid.setAdapter(promotionAdapter);
        promotionGrid.setOnItemClickListener(new PromotionTypeItemClickListener(this));
    }

    private void loadProductTypes() {
        RequestParams params = new RequestParams("http://api.shop.example:9080/bln_api/api/c/ptype/queryProductTypeList");
        x.http().post(params, new ProductTypeCallback(this));
    }





    public void registerCartReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with exactly this action string reach cartReceiver.
        filter.addAction("com.rallalia.bln.cleint.updateShoppingCartCounts");
        // The filter is given high priority among receivers of this action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

        registerReceiver(cartReceiver, filter);
    }

    /**
     * The receiver is given this activity, so the cart badge and total can be updated from it.
     */
    private BroadcastReceiver cartReceiver = new CartCountReceiver(this);

    // 更新购物车角标
    public void updateBadge(int count) {
        // Counts from 99 up show 99, for example 150 shows 99; a negative count leaves the badge
        // unchanged.
        if(count >= 99) {
            cartBadge.setBadgeCount(99);
        } else if(count >= 0) {
            cartBadge.setBadgeCount(count);
        }
    }

    protected void selectProductTypeLabel(List<ProductType> productTypes) {
        // Skipped when no product type id was chosen (0). Otherwise the first type with a matching
        // id renames the left radio button.
        if(productTypes == null
                || productTypes.size() <= 0
                || productTypeId == 0) {
            return ;
        }
        for(int i=0; i<productTypes.size(); ++i) {
            ProductType productType = productTypes.get(i);
            if(productType.getProductTypeid() == productTypeId) {
                leftRadio.setText(productType.getName());
                break;
            }
        }
    }

    protected void selectPromotionLabel(List<PromotionType> promotionTypes) {
        // Same rule for promotions: with promotionId 0 nothing changes; otherwise the first
        // matching promotion names the right radio button.
        if(promotionTypes == null
                || promotionTypes.size() <= 0
                || promotionId == 0) {
            return ;
        }
        for(int i=0; i<promotionTypes.size(); ++i) {
            PromotionType promotionType = promotionTypes.get(i);
            if(promotionType.getPromotionId() == promotionId) {
                rightRadio.setText(promotionType.getName());
                break;
            }
        }
    }

}
