/*
 * Builds the home screen. On view creation it binds the header, banner pager, menu grid, promotion
 * images, sale grid and sale list. Then, only when the network is available, it attaches the
 * adapters and sends the community, advert and home-offer requests. The banner rotates through a
 * scheduled executor that is stopped in onStop and restarted in onStart, while a main-thread
 * Handler steps the ViewPager forward one page per message and wraps back to the first page. Taps
 * on the four promotion images open the search screen using the PromotionType stored in each
 * image's tag.
 */
package com.rallalia.bln.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.cloud.CloudDetailSearchResult;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.SaleAdvertAdapter;
import com.rallalia.bln.adapter.AdvertPagerAdapter;
import com.rallalia.bln.adapter.HomeGridAdapter;
import com.rallalia.bln.adapter.OfferAdapter;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.bean.HomeItem;
import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.bean.PromotionType;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.LogUtil;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseFragment;
import com.rallalia.bln.view.BlnGridView;
import com.rallalia.bln.view.NoScrollGridView;
import com.rallalia.bln.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.main)
public class HomeFragment extends BaseFragment {

    // 错误提示布局
    private LinearLayout networkErrorLayout;
    // 重试按钮
    private Button retryButton;

    // 秒杀
    private ImageView miaoshaImage;
    // 促销
    private ImageView cuxiaoImage;
    // 生鲜
    private ImageView shengxianImage;
    // 新人专享
    private ImageView xinrenImage;
    // 热门分类布局
    private LinearLayout hotLineLayout;

    // 页头
    private ImageView headerArrowImage;
    private ImageButton searchButton;
    /**
     * Banner pager; the Handler below reads and moves it, so it must be bound by bindHeaderViews
     * before any rotation message arrives.
     */
    ViewPager viewPager; // 广告图片

    // 小点容器
    private ViewGroup dotContainer;

    // 菜单
    private BlnGridView menuGrid;

    // 定时任务
    private ScheduledExecutorService autoScrollExecutor;

    /**
     * Outer pull-to-refresh container; updateNetworkState hides it and shows networkErrorLayout
     * instead while offline.
     */
    PullToRefreshScrollView refreshScrollView;

    private ScrollView scrollView;

    private NoScrollGridView saleGrid;
    private NoScrollListView saleList;

    /**
     * Created in setupSaleList over promotionAdverts, so it shows whatever that list holds when
     * the list is redrawn.
     */
    SaleAdvertAdapter saleListAdapter;

    /**
     * Created in setupSaleGrid over the offers list.
     */
    OfferAdapter saleGridAdapter;

    /** 更多优惠布局 */
    private LinearLayout moreLayout;

    AppContext appContext;

    /**
     * Static so that setHeadTitle can reach it without an instance; it holds the view found by the
     * most recent bindHeaderViews call.
     */
    static TextView headerTitle;

    private BDLocation location;

    /**
     * 用来缓存菜单项
     */
    private ArrayList<HomeItem> menuItems = new ArrayList<HomeItem>();

    /**
     * Index of the banner page the Handler last showed, kept between 0 and adverts.size() - 1 by
     * the wrap rule in handleMessage.
     */
    int currentPage = 0;

    // 广告列表
    List<AdvertList.Advert> adverts = new ArrayList<AdvertList.Advert>();

    // 广告图片显示
    AdvertPagerAdapter advertAdapter = null;

    // 主促销特价图片
    List<AdvertList.Advert> promotionAdverts = new ArrayList<AdvertList.Advert>();

    List<Offer> offers = new ArrayList<Offer>();

    /**
     * Shared options for the four promotion images: full screen width by 100dp, fit-centre
     * scaling, and the logo drawable when a load fails.
     */
    ImageOptions imageOptions = new ImageOptions.Builder().setFailureDrawableId(R.drawable.bln_logo).setSize(DensityUtil.getScreenWidth(), DensityUtil.dip2px(100)).setImageScaleType( ImageView.ScaleType.FIT_CENTER).build();

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the PromotionType set by bindPromotionImages; an image whose type has not
            // been bound yet has no tag, so tapping it does nothing.
            PromotionType type = (PromotionType) v.getTag();
            if(type != null) {
                openPromotion(type);
            }
        }
    };

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same order as the connected branch of onCreateView, without loadCommunityInfo: the
            // adapters are attached before the requests that fill their lists are sent.
            setupAdvertPager();
            loadAdverts(); // 加载首页广告
            setupMenu();
            setupSaleGrid();
            setupSaleList();
            loadHomeOffers();
        }
    };


    OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {

        }
    };

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages are ignored while there are no adverts. With three adverts the page goes 0,
            // 1, 2, and on page 2 (size - 1) it wraps back to 0.
            if(adverts != null && adverts.size() > 0) {
                if(currentPage >= adverts.size() - 1) {
                    currentPage = 0;
                    viewPager.setCurrentItem(currentPage);
                } else {
                    currentPage++;
                    viewPager.setCurrentItem(currentPage);
                }
            }
            return false;
        }
    });

    // 事件处理函数
    private void bindViews(View view) {

        networkErrorLayout = (LinearLayout)view.findViewById(R.id.network_error);
        retryButton = (Button)view.findViewById(R.id.connect_again);// 重试按钮

        // The retry button is wired to RefreshClickListener, which receives this fragment.
        retryButton.setOnClickListener(new RefreshClickListener(this));

        miaoshaImage = (ImageView)view.findViewById(R.id.home_fragment_miaosha);
        miaoshaImage.setOnClickListener(itemClickListener);

        cuxiaoImage = (ImageView)view.findViewById(R.id.home_fragment_cuxiao);
        cuxiaoImage.setOnClickListener(itemClickListener);

        shengxianImage = (ImageView)view.findViewById(R.id.home_fragment_shengxian);
        shengxianImage.setOnClickListener(itemClickListener);

        xinrenImage = (ImageView)view.findViewById(R.id.home_fragment_xinrenzhuanxiang);
        xinrenImage.setOnClickListener(itemClickListener);

        hotLineLayout = (LinearLayout)view.findViewById(R.id.content_hot_line);

        searchButton = (ImageButton)view.findViewById(R.id.header_search);
        // The header's search button is shown and its logo hidden on this screen.
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new MessageClickListener(this));

        ImageView logoImage = (ImageView)view.findViewById(R.id.header_logo);
        logoImage.setVisibility(View.INVISIBLE);
    }

    // 绑定头部标题单击事件
    private void bindHeaderViews(View view) {
        // Writes the static field, so the last fragment to bind its header is the one setHeadTitle
        // updates.
        headerTitle = (TextView)view.findViewById(R.id.header_title);
        headerTitle.setOnClickListener(new HeaderClickListener(this));

        headerArrowImage = (ImageView)view.findViewById(R.id.header_title_arrow_down_img);
        headerArrowImage.setVisibility(View.VISIBLE);

        viewPager = (ViewPager)view.findViewById(R.id.viewpager);
        dotContainer = (ViewGroup)view.findViewById(R.id.viewGroup);

        menuGrid = (BlnGridView) view.findViewById(R.id.home_btn_gridview);

        moreLayout = (LinearLayout) view.findViewById(R.id.content_more);
        // Shares headerClickListener, which acts only when the clicked view's id is
        // R.id.content_more.
        moreLayout.setOnClickListener(headerClickListener);

        // 下拉刷新
        refreshScrollView = (PullToRefreshScrollView)view.findViewById(R.id.pull_refresh_scrollview);
        refreshScrollView.setOnRefreshListener(new HomeRefreshListener(this));

        // The inner ScrollView that the pull-to-refresh wrapper scrolls.
        scrollView = refreshScrollView.getRefreshableView();

        saleGrid = (NoScrollGridView) view.findViewById(R.id.home_fragment_sale_gridview);
        saleList = (NoScrollListView) view.findViewById(R.id.home_fragment_sale_listView);
    }



    private PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Connectivity is checked first so the error layout or the content is shown before any
            // reload.
            updateNetworkState();
            // 加载广告图片
            if(adverts == null || adverts.size() <= 0) {
                loadAdverts();
            }
            // The indicator is closed at once and does not wait for the asynchronous advert
            // request to finish.
            refreshScrollView.onRefreshComplete();
        }
    };



    void openPromotion(PromotionType type) {
        // One promotion code sends the search screen to the "left" tab with the offer type id, and
        // every other code sends it to "right" with the promotion id. SearchActivity.readIntent
        // treats "right" as promotion mode 2 and anything else as product mode 1. getPromType must
        // not be null, because equals is called on it.
        if(type.getPromType().equals("10003-30")) {

            int promotionId = type.getOffer_type_id();
            UIHelper.showSearch(getActivity(), "left", promotionId);
        } else {
            int promotionId = type.getPromotionId();
            UIHelper.showSearch(getActivity(), "right", promotionId);
        }

    }

    /**
     * 加载所有的优惠信息
     */
    final void loadHomeOffers() {
        // Asynchronous request with no parameters; the response goes to HomeDataCallback, which is
        // given this fragment.
        ApiCalls.fetchWithoutParams("http://api.shop.example:9080/bln_api/api/c/simpleOfferList/queryHome",
                getActivity(),
                new HomeDataCallback(this));
    }

    @Override
    public void onStop() {
        // Shutting down stops future rotation runs; onStart sees isShutdown() and starts a fresh
        // executor.
        if (autoScrollExecutor != null) {
            autoScrollExecutor.shutdown();
        }
        super.onStop();
    }

    final void updateNetworkState() {
        // Exactly one of the error layout and the scroll content is visible after this call.
        boolean connected = appContext.isNetworkAvailable();
        if(!connected) {
            networkErrorLayout.setVisibility(View.VISIBLE);
            refreshScrollView.setVisibility(View.GONE);
        }  else {
            networkErrorLayout.setVisibility(View.GONE);
            refreshScrollView.setVisibility(View.VISIBLE);
        }
    }


    final void setupAdvertPager() {
        // 设置首页banner
         advertAdapter = new AdvertPagerAdapter(getActivity(), adverts);// 初始化banner资源
        viewPager.setAdapter(advertAdapter);
        // Page changes are reported to PageChangeListener, which holds this fragment.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * One ImageView per advert, with the same index order as the adverts list.
     */
    ImageView[] dotImages;
    final void buildDots() {
        // The dot count is read from adverts at call time; an empty list gives an empty array and
        // no dots.
        int dotCount = adverts.size();// 小点个数
        dotImages = new ImageView[dotCount];
        // Clearing first keeps the dots from doubling when they are rebuilt after a new advert
        // load.
        dotContainer.removeAllViews();
        // 循环加入点点
        for (int i = 0; i < dotCount; i++) {
            dotImages[i] = new ImageView(getActivity());
            // Each dot is 20 by 20 pixels with 40 pixels of horizontal padding.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(20,20);
            dotImages[i].setLayoutParams(params);
            dotImages[i].setPadding(40, 0, 40, 0);

            // Only the first dot starts checked, matching page 0 of the pager.
            if(i==0) {
                dotImages[i].setBackgroundResource(R.drawable.dotchecked);
            }else {
                dotImages[i].setBackgroundResource(R.drawable.dotdefault);
            }
            dotContainer.addView(dotImages[i]); // 将小点放进容器
        }
    }



    final void loadAdverts() {
        RequestParams params = new RequestParams("http://api.shop.example:9080/bln_api/api/c/adv/queryAdvertList");
        // A fixed position code is posted with the request; HomeAdvertCallback receives the
        // response together with this fragment.
        params.addParameter("position", "10004-20");
        x.http().post(params, new HomeAdvertCallback(this));
    }


    final void startAutoScroll() {
        // The previous executor is shut down before a new one is made, so only one rotation task
        // runs at a time.
        if (autoScrollExecutor != null) {
            autoScrollExecutor.shutdown();
        }
        autoScrollExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first run is immediate (delay 0), then one run every 5 seconds on the executor's own
        // thread.
        autoScrollExecutor.scheduleAtFixedRate(new BannerRotateTask(this), 0, 5, TimeUnit.SECONDS);
    }

    final void setupMenu() {
        // Clearing keeps repeated calls, such as a retry, from appending a second set of eight
        // items.
        if(menuItems.size() > 0) {
            menuItems.clear();
        }

        menuItems.add(new HomeItem("签到",R.drawable.home_menu_signin,"showSign",  "", getActivity(), 0));
        menuItems.add(new HomeItem("领券",R.drawable.home_menu_coupon,"showCouponCenter",  "", getActivity(), 0));
        menuItems.add(new HomeItem("促销",R.drawable.home_menu_sale,"showSearch",  "right,sale", getActivity(), 0));
        menuItems.add(new HomeItem("商品",R.drawable.home_menu_more,"showSearch",  "", getActivity(), 0));

        menuItems.add(new HomeItem("家政",R.drawable.home_menu_housekeeping,"showHouseService",  "", getActivity(), 0));
        menuItems.add(new HomeItem("洗衣",R.drawable.home_menu_laundry,"showWashIntroduce",  "", getActivity(), 0));
        menuItems.add(new HomeItem("维修",R.drawable.home_menu_property,"showRepairIntroduce",  "", getActivity(), 0));
        menuItems.add(new HomeItem("洗车",R.drawable.home_menu_washcar,"showCarIntroduce",  "", getActivity(), 0));

        HomeGridAdapter menuAdapter = new HomeGridAdapter(getActivity(), menuItems, getActivity());
        // Errors from setting the adapter are logged under "home_page" and swallowed, so
        // onCreateView still returns the view.
        try
        {
            menuGrid.setAdapter(menuAdapter);
        }catch(Exception e)
        {
            LogUtil.log("home_page", e.toString());
        }
    }

    final void setupSaleGrid() {
        saleGridAdapter = new OfferAdapter(getActivity(), R.layout.home_salegrid_item, offers);
        saleGrid.setAdapter(saleGridAdapter);
        saleGrid.setOnItemClickListener(new HomeOfferItemClickListener(this));
    }

    final void setupSaleList() {
        saleListAdapter = new SaleAdvertAdapter(getActivity(), R.layout.home_salelist_item, promotionAdverts);
        saleList.setAdapter(saleListAdapter);
        saleList.setOnItemClickListener(new AdvertClickListener(this));
    }


    final void loadCommunityInfo() {

        // The region sent is the static default city from AppContext, not the located coordinates.
        String regionName = AppContext.defaultCity;

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("regionName", regionName);
        ApiCalls.postCommunityInfo("http://api.shop.example:9080/bln_api/api/c/cust/communityInfo",
                params, getActivity(),
                new CommunityLocateCallback(this));
    }


    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.content_more) {
                // Opens search through the UIHelper overload that takes an int.
                UIHelper.showSearch(getActivity(), 1);
            }
        }
    };



    CloudListener cloudListener = new CloudListener() {
        @Override
        public void onGetSearchResult(CloudSearchResult cloudSearchResult, int i) {

        }

        @Override
        public void onGetDetailSearchResult(CloudDetailSearchResult cloudDetailSearchResult, int i) {

        }

    };

    public static void setHeadTitle(String title) {
        // Precondition: bindHeaderViews must already have run, or the static headerTitle is still
        // null.
        headerTitle.setText(title);
    }


    /**
     * 促销广告
     * @param promotionTypes 促销类型列表
     */
    protected void bindPromotionImages(List<PromotionType> promotionTypes) {
        // A null or empty list returns early and leaves the four images untagged.
        if(promotionTypes == null
                || promotionTypes.size() <= 0) {
            return ;
        }
        for (int i=0; i<promotionTypes.size(); ++i) {
            PromotionType type = promotionTypes.get(i);
            // Each of four position codes maps to one image; types with any other position are
            // skipped. If two types share a position, the later one in the list overwrites the tag
            // and image.
            if(type.getPosition().equals("10014-10")) {
                miaoshaImage.setTag(type);
                x.image().bind(miaoshaImage, type.getImgPath(), imageOptions);
            }
            if(type.getPosition().equals("10014-20")) {
                cuxiaoImage.setTag(type);
                x.image().bind(cuxiaoImage, type.getImgPath(), imageOptions);
            }
            if(type.getPosition().equals("10014-30")) {
                shengxianImage.setTag(type);
                x.image().bind(shengxianImage, type.getImgPath(), imageOptions);
            }
            if(type.getPosition().equals("10014-40")) {
                xinrenImage.setTag(type);
                x.image().bind(xinrenImage, type.getImgPath(), imageOptions);
            }
        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads the location again after onCreate has already read it once.
        location = appContext.getLocation();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is attached by onCreate, so getActivity() returns the host whose
        // Application is cast to AppContext.
        appContext = (AppContext) getActivity().getApplication();
        location = appContext.getLocation();
        // Requires getLocation() to return a location; latLng is built from its latitude and
        // longitude.
        latLng = new LatLng(location.getLatitude(), location.getLongitude());
    }

    LatLng latLng;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 手动加载Content View
        View view = inflater.inflate(R.layout.main, container, false);

        bindViews(view); // 绑定事件处理

        bindHeaderViews(view);

        // Shows the error layout and hides the content when offline.
        updateNetworkState(); // 更新网络状态

        boolean connected = appContext.isNetworkAvailable();
        // When offline nothing is bound to the pager, menu or lists here; that is left to the
        // retry button or a pull-to-refresh.
        if(connected) {
            // 加载小区信息
            loadCommunityInfo();

            setupAdvertPager(); // 加载广告头部
            loadAdverts(); // 加载首页广告
            setupMenu();
            setupSaleGrid();
            setupSaleList();
            loadHomeOffers();

        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop停止了广告轮播，回来时重新开始
        if (autoScrollExecutor != null && autoScrollExecutor.isShutdown()) {
            startAutoScroll();
        }
    }

}
