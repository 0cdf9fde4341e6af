/*
 * Shows one product's detail page and lets the user change how many of it are in the cart.
 * onCreate takes goodsId from the launching intent and registers a cart-update receiver. It then
 * sets up the title bar, badge and image pager, and posts the detail request answered by
 * ProductDetailCallback. bindOfferDetail fills every section from an OfferDetail and stores the
 * Offer as nameText's tag. The add, subtract, evaluation and cart-refresh paths read that tag
 * back, so they depend on bindOfferDetail having run. Cart totals and per-offer counts come from
 * appContext; quantity, cartBadge and adverts are the state kept here.
 */
package com.rallalia.bln.ui.product;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallalia.bln.AppContext;
import com.rallalia.bln.R;
import com.rallalia.bln.adapter.AdvertAdapter;
import com.rallalia.bln.bean.AdvertList;
import com.rallalia.bln.bean.Offer;
import com.rallalia.bln.bean.OfferAttrValue;
import com.rallalia.bln.bean.OfferDetail;
import com.rallalia.bln.bean.OfferImg;
import com.rallalia.bln.bean.OfferProdPriceGift;
import com.rallalia.bln.bean.OfferRelation;
import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.common.ApiCalls;
import com.rallalia.bln.common.DimensionUtils;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.base.BaseActivity;
import com.rallalia.bln.ui.common.AnimationOverlay;
import com.rallalia.bln.ui.common.OfferWebViewClient;
import com.rallalia.bln.view.BlnWebView;
import com.rallalia.bln.view.NoScrollListView;
import com.rallalia.bln.view.TitleView;
import com.jauker.widget.BadgeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.product_info)
public class ProductInfoActivity extends BaseActivity
{
    @ViewInject(R.id.title)
    TitleView titleView;
    @ViewInject(R.id.product_info_text_num)
    private TextView quantityText;
    @ViewInject(R.id.product_info_goods_info_listView)
    private NoScrollListView goodsInfoListView;
    @ViewInject(R.id.product_info_cuxiao_arrow_down)
    private ImageView promotionArrowDown;
    @ViewInject(R.id.product_info_cuxiao_arrow_right)
    private ImageView promotionArrowRight;
    @ViewInject(R.id.product_info_gift_listView)
    private NoScrollListView giftListView;
    @ViewInject(R.id.product_info_cuxiao_layout)
    private LinearLayout promotionLayout;
    @ViewInject(R.id.product_info_cuxiao_detail_layout)
    private LinearLayout promotionDetailLayout;
    @ViewInject(R.id.onerow_grid)
    private GridView relatedGrid;
    @ViewInject(R.id.product_info_name)
    private TextView nameText;
    @ViewInject(R.id.product_info_time)
    private TextView timeText;
    @ViewInject(R.id.product_info_desc_layout)
    private LinearLayout descLayout;
    @ViewInject(R.id.product_info_desc)
    private TextView descText;
    @ViewInject(R.id.product_info_price)
    private TextView priceText;
    @ViewInject(R.id.product_info_huiyuan_layout)
    private LinearLayout memberLayout;
    @ViewInject(R.id.product_info_realprice)
    private TextView realPriceText;
    @ViewInject(R.id.product_info_pingjia_rate)
    private TextView ratingText;
    @ViewInject(R.id.product_info_pingjia_nums)
    private TextView commentCountText;
    @ViewInject(R.id.product_info_coin)
    private TextView coinText;
    @ViewInject(R.id.product_info_shopping_cart)
    private ImageView cartImage;
    @ViewInject(R.id.product_info_shopping_cart_totalprice)
    private TextView cartTotalText;
    @ViewInject(R.id.product_info_shopping_cart_yunfei)
    private TextView shippingText;
    @ViewInject(R.id.product_info_webview)
    private BlnWebView detailWebView;
    @ViewInject(R.id.viewpager_frame)
    private FrameLayout pagerFrame;
    @ViewInject(R.id.viewpager)
    private ViewPager pager;
    @ViewInject(R.id.viewGroup)
    private ViewGroup dotContainer;
    @ViewInject(R.id.product_info_goods_info_ll)
    private LinearLayout goodsInfoLayout;
    @ViewInject(R.id.product_info_relative_pro_layout)
    private LinearLayout relatedLayout;
    @ViewInject(R.id.product_info_btn_sub)
    private ImageView subButton;
    @ViewInject(R.id.product_info_btn_add)
    private ImageView addButton;
    /**
     * Injected from the same id as quantityText, so both fields refer to one TextView, and writes
     * through either land on it.
     */
    @ViewInject(R.id.product_info_text_num)
    private TextView cartCountText;
    /**
     * First created in initTitleBar, then replaced in initBadge; later counts go through
     * setBadgeCount.
     */
    private BadgeView cartBadge;
    /**
     * Starts at 1 for the first display. refreshCart and bindOfferDetail then overwrite it with
     * appContext's count for this offer.
     */
    private int quantity;
    private boolean promotionExpanded;
    AppContext appContext;
    /**
     * Read from the intent's goodsId extra, 0 when absent, and sent as the goodsId request
     * parameter.
     */
    int goodsId;
    private AnimationOverlay cartAnimator;
    /**
     * This same list instance is handed to AdvertAdapter, so bindOfferDetail refills it in place
     * and notifies the adapter. Assigning a new list would leave the pager showing the old one.
     */
    private List<AdvertList.Advert> adverts;
    private AdvertAdapter pagerAdapter;
    int pageIndex;
    private BroadcastReceiver cartReceiver;
    ImageView dots[];

    public ProductInfoActivity()
    {
        quantity = 1;
        promotionExpanded = true;
        goodsId = 0;
        adverts = new ArrayList();
        pagerAdapter = null;
        pageIndex = 0;
        // Created once, so the instance registered in onCreate is the same one that onDestroy
        // unregisters.
        cartReceiver = new CartReceiver(this);
    }

    @Event({
        R.id.product_info_shopping_cart_totalprice
    })
    private void OnCartTotalClick(View view)
    {
        UIHelper.showShoppingCart(this);
    }

    @Event({
        R.id.product_info_btn_sub
    })
    private void OnBtSubClick(View view)
    {
        // The guard keeps quantity from going below 0: at 1 it drops to 0, and at 0 nothing
        // happens.
        if (quantity >= 1)
        {
            quantity--;
            quantityText.setText(String.valueOf(quantity));
            // The badge drops by one at once; refreshCart below then resets it from the cart total
            // in appContext.
            cartBadge.setBadgeCount(cartBadge.getBadgeCount() - 1);
            Offer offer = (Offer)nameText.getTag();
            // Describes a single unit of this offer (goodsCounts 1) for removeFromCart. The market
            // price is used as the goods price and the sale price as the discount price.
            ShoppingCart shoppingcart = new ShoppingCart();
            shoppingcart.setGoodsName(offer.getOfferName());
            shoppingcart.setGoodid(offer.getOfferId());
            shoppingcart.setGoodsCounts(1);
            shoppingcart.setGoodsImage(offer.getImgPath());
            shoppingcart.setGoodsPrice(offer.getMarketPrice());
            shoppingcart.setDiscount_price(offer.getSalePrice());
            appContext.removeFromCart(shoppingcart);
            // This runs before reduceCartCount, so the badge, total and quantity it reads reflect
            // removeFromCart alone. It also replaces the local decrement of quantity with
            // appContext's count.
            refreshCart();
            appContext.reduceCartCount(offer.getOfferId());
        }
    }

    @Event({
        R.id.product_info_coupon
    })
    private void OnCouponClick(View view)
    {
        UIHelper.showCouponCenter(this);
    }

    /**
     * Toggles the promotion details; exactly one arrow shows at a time.
     */
    @Event({
        R.id.product_info_cuxiao_layout
    })
    private void OnCuxiaoClick(View view)
    {
        // The flag tracks only what this handler set. bindOfferDetail can hide both layouts for an
        // offer with no gifts while the flag stays true.
        if (promotionExpanded)
        {
            promotionExpanded = false;
            promotionDetailLayout.setVisibility(View.GONE);
            promotionArrowDown.setVisibility(View.GONE);
            promotionArrowRight.setVisibility(View.VISIBLE);
        } else
        {
            promotionExpanded = true;
            promotionDetailLayout.setVisibility(View.VISIBLE);
            promotionArrowDown.setVisibility(View.VISIBLE);
            promotionArrowRight.setVisibility(View.GONE);
        }
    }

    @Event({
        R.id.product_info_pingjia_layout
    })
    private void OnEvaluationClick(View view)
    {
        Offer offer = (Offer)nameText.getTag();
        // Passes the offer id, plus this activity's name as a text tag that identifies the caller.
        UIHelper.showHouseAuntEvaluate(this, offer.getOfferId(), "ProductInfoActivity");
    }

    @Event({
        R.id.product_info_shopping_cart
    })
    private void OnShoppingCartImgClick(View view)
    {
        UIHelper.showShoppingCart(this);
    }

    private void loadDetailWebView(String url)
    {
        detailWebView.setWebViewClient(new OfferWebViewClient());
        detailWebView.getSettings().setSupportZoom(true);
        detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Overview mode together with the wide viewport scales the page so its full width fits the
        // view; the zoom settings let the user enlarge it.
        detailWebView.getSettings().setLoadWithOverviewMode(true);
        detailWebView.getSettings().setBuiltInZoomControls(true);
        detailWebView.getSettings().setUseWideViewPort(true);
        detailWebView.loadUrl(url);
    }

    /**
     * Builds the badge from the cart total, placed at the top right. It is
     * called last in onCreate, so this badge replaces the one initTitleBar made, which it first
     * takes off the cart image.
     */
    private void initBadge()
    {
        int count = appContext.getCartTotalCount();
        cartBadge.setTargetView(null);
        cartBadge = new BadgeView(this);
        cartBadge.setTargetView(cartImage);
        cartBadge.setBadgeCount(count);
        cartBadge.setGravity(Gravity.TOP | Gravity.RIGHT);
        double totalPrice = appContext.getCartTotalPrice();
        // Unlike initTitleBar, this passes the total through formatDecimal with the same prefix
        // refreshCart uses. It replaces the unformatted text set earlier.
        cartTotalText.setText("\u00A5" + FormatUtils.formatDecimal(totalPrice));
    }

    final void refreshCart()
    {
        // Goes through setBadgeCount, so large totals are capped at 99.
        setBadgeCount(appContext.getCartTotalCount());
        double totalPrice = appContext.getCartTotalPrice();
        cartTotalText.setText("\u00A5" + FormatUtils.formatDecimal(totalPrice));
        Offer offer = (Offer)nameText.getTag();
        // Rereads this offer's count from appContext, so any change the caller made to quantity is
        // discarded.
        quantity = appContext.getGoodsCount(offer.getOfferId());
        if (quantity > 0)
        {
            subButton.setVisibility(View.VISIBLE);
            cartCountText.setText(String.valueOf(quantity));
            cartCountText.setVisibility(View.VISIBLE);
            return;
        } else
        {
            subButton.setVisibility(View.GONE);
            // INVISIBLE keeps the count's space in the layout, whereas bindOfferDetail hides the
            // count with GONE.
            cartCountText.setVisibility(View.INVISIBLE);
            return;
        }
    }

    private void initPager()
    {
        // The adapter wraps adverts, which stays empty until bindOfferDetail adds the offer's
        // images.
        pagerAdapter = new AdvertAdapter(this, adverts);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    private void loadDetail()
    {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("custId", appContext.getCurrentUid());
        map.put("goodsId", goodsId);
        String communityId;
        // An empty community id is sent as the string "0" rather than left blank.
        if (FormatUtils.isEmpty(appContext.getCommunityId()))
            communityId = "0";
        else
            communityId = appContext.getCommunityId();
        map.put("communityId", communityId);
        ApiCalls.postWithParams("http://shop.example:9080/shop_api/api/c/simpleOfferList/offerdetail", this, map, new ProductDetailCallback(this));
    }

    private void initTitleBar()
    {
        // The dimension is resolved to pixels and cast to int, so any fractional part is dropped.
        pagerFrame.getLayoutParams().height = (int)appContext.getResources().getDimension(R.dimen.text_size_300);
        titleView.setTitle("\u5546\u54C1\u8BE6\u60C5");
        titleView.showLeftButton();
        titleView.setLeftButton(new BackClickListener(this));
        // A uid of 0 counts as not logged in, and such users get no collect button; productAdd
        // applies the same test.
        if (appContext.getCurrentUid() != 0)
        {
            titleView.setImageButtonImg(R.drawable.ico_uncollect);
            titleView.setImageButton(new CollectClickListener(this));
            titleView.showImageButton();
        }
        quantityText.setText("" + quantity);
        int count = appContext.getCartTotalCount();
        double totalPrice = appContext.getCartTotalPrice();
        cartBadge = new BadgeView(this);
        cartBadge.setTargetView(cartImage);
        cartBadge.setBadgeCount(count);
        cartBadge.setGravity(Gravity.TOP | Gravity.RIGHT);
        // The raw double is shown here; for example, 12.5 appears as "12.5". initBadge soon
        // overwrites it with the formatted total.
        cartTotalText.setText(String.valueOf(totalPrice));
    }

    private void initDots()
    {
        // Builds one dot per advert, with the first marked as the current page. Each dot is 20 by
        // 20 pixels with 40 pixels of horizontal padding.
        int i = adverts.size();
        dots = new ImageView[i];
        for (int j = 0; j < i; j++)
        {
            dots[j] = new ImageView(this);
            ImageView imageview = dots[j];
            imageview.setLayoutParams(new android.view.ViewGroup.LayoutParams(20, 20));
            imageview.setPadding(40, 0, 40, 0);
            if (j == 0)
                imageview.setBackgroundResource(R.drawable.dotchecked);
            else
                imageview.setBackgroundResource(R.drawable.dotdefault);
            dotContainer.addView(imageview);
        }

    }

    @Event({
        R.id.product_info_btn_add
    })
    private void productAdd(View view)
    {
        // The add button's position in the window is where the flight animation toward the cart
        // image starts.
        int location[] = new int[2];
        addButton.getLocationInWindow(location);
        Drawable drawable = addButton.getDrawable();
        cartAnimator.fly(drawable, location, cartImage);
        // The animation plays before this check, so it still runs when the user is sent to
        // UIHelper.showReg instead.
        if (appContext.getCurrentUid() == 0)
        {
            UIHelper.showReg(this, 0);
        } else
        {
            Offer offer = (Offer)nameText.getTag();
            // The action string passed here matches the one registerCartReceiver filters on.
            appContext.addOfferToCart(offer, offer.getOfferId(), this, "com.rallalia.bln.cleint.updatedetailshoppingcartcounts");
        }
    }

    /**
     * The priority affects the order only for ordered broadcasts. onDestroy unregisters this
     * receiver, so the two calls must stay paired.
     */
    public void registerCartReceiver()
    {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.rallalia.bln.cleint.updatedetailshoppingcartcounts");
        intentfilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        registerReceiver(cartReceiver, intentfilter);
    }

    public void setBadgeCount(int count)
    {
        // Counts of 99 or more show as 99; for example, 150 displays 99. A negative count leaves
        // the badge as it was.
        if (count >= 99)
            cartBadge.setBadgeCount(99);
        else
        if (count >= 0)
            cartBadge.setBadgeCount(count);
    }

    protected void bindOfferDetail(OfferDetail offerdetail)
    {
        Offer offer = offerdetail.getOffer();
        // Status 0 enables the cart controls further down; any other value hides them.
        int status = offer.getStatus();
        nameText.setText(offer.getOfferName());
        // Stored as the tag so the click handlers and refreshCart can recover the Offer.
        nameText.setTag(offer);
        if (offerdetail.getTimedisplay().equals(""))
        {
            timeText.setVisibility(View.GONE);
        } else
        {
            timeText.setText(offerdetail.getTimedisplay());
            timeText.setVisibility(View.VISIBLE);
        }
        // The description block is only ever shown here, never hidden, so with empty text it keeps
        // its layout default.
        if (!FormatUtils.isEmpty(offer.getOfferDes()))
        {
            descText.setText(offer.getOfferDes());
            descLayout.setVisibility(View.VISIBLE);
        }
        String price = FormatUtils.formatDecimal(offerdetail.getPrice());
        String realPrice = FormatUtils.formatDecimal(offerdetail.getRealPrice());
        // priceText shows the real price; the other price appears only as the struck-through
        // figure below.
        priceText.setText(realPrice);
        // Both formatted strings are compared as BigDecimal, so the member row appears only when
        // the real price is lower. For example, price 20 and real price 15 show it.
        if (new BigDecimal(realPrice).compareTo(new BigDecimal(price)) == -1)
        {
            memberLayout.setVisibility(View.VISIBLE);
            realPriceText.setText("(\u539F\u4EF7:\u00A5" + price + ")");
            // strike-through with anti-aliasing
            realPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (offerdetail.getOfferGiftCoins() == 0)
        {
            coinText.setVisibility(View.GONE);
        } else
        {
            coinText.setVisibility(View.VISIBLE);
            coinText.setText("\u8D60\u9001" + offerdetail.getOfferGiftCoins() + "\u79EF\u5206");
        }
        // With status 0, the subtract button and count depend on how many of this offer the cart
        // holds. Other statuses hide add, subtract and count.
        if (status == 0)
        {
            quantity = appContext.getGoodsCount(offer.getOfferId());
            if (quantity > 0)
            {
                subButton.setVisibility(View.VISIBLE);
                cartCountText.setText(String.valueOf(quantity));
            } else
            {
                subButton.setVisibility(View.GONE);
                cartCountText.setVisibility(View.GONE);
            }
        } else
        {
            addButton.setVisibility(View.GONE);
            subButton.setVisibility(View.GONE);
            cartCountText.setVisibility(View.GONE);
        }
        List<OfferAttrValue> attrValues = offerdetail.getOfferAttrValueList();
        // A null or empty attribute list hides the goods-info section.
        if (attrValues == null || attrValues.size() <= 0)
            goodsInfoLayout.setVisibility(View.GONE);
        goodsInfoListView.setAdapter(new GoodsAttrAdapter(this, this, attrValues, R.layout.product_info_goods_list_item));
        List<OfferProdPriceGift> gifts = offerdetail.getOfferProdPriceGiftList();
        giftListView.setAdapter(new GiftAdapter(this, this, gifts, R.layout.product_info_gift_list_item));
        // Without gifts, both the promotion row and its details are hidden.
        if (gifts == null || gifts.size() < 1)
        {
            promotionLayout.setVisibility(View.GONE);
            promotionDetailLayout.setVisibility(View.GONE);
        }
        List<OfferRelation> relatedOffers = new ArrayList<OfferRelation>();
        List<OfferRelation> relations = offerdetail.getOfferRelationList();
        if (relations != null && relations.size() > 0)
        {
            for (int i = 0; i < relations.size(); i++)
            {
                OfferRelation offerrelation = relations.get(i);
                offerrelation.setOffer_name(offerrelation.getOffer_name());
                offerrelation.setReal_price(offerrelation.getReal_price());
                relatedOffers.add(offerrelation);
            }

            android.view.ViewGroup.LayoutParams layoutparams = relatedGrid.getLayoutParams();
            // The grid is a single row: its width is the pixel value of 101dp times the item
            // count, with one column per item. Three related offers give a grid about 303dp wide
            // with 3 columns.
            layoutparams.width = DimensionUtils.dipToPx(getApplication(), 101F) * relatedOffers.size();
            relatedGrid.setLayoutParams(layoutparams);
            relatedGrid.setNumColumns(relatedOffers.size());
            relatedGrid.setAdapter(new RelationAdapter(this, this, relatedOffers));
            relatedGrid.setOnItemClickListener(new RelationItemClickListener(this));
        } else
        {
            relatedLayout.setVisibility(View.GONE);
        }
        ratingText.setText(FormatUtils.formatPercent(offer.getAvgSatisDegree()));
        commentCountText.setText(offer.getCommentCount() + "\u4EBA\u8BC4\u4EF7");
        // New images replace the advert list's contents in place. Each advert gets the offer id as
        // its id and an empty url type; then the pager is notified and the dots are rebuilt.
        if (offerdetail.getOfferImgList() != null && offerdetail.getOfferImgList().size() > 0)
        {
            List<OfferImg> images = offerdetail.getOfferImgList();
            adverts.clear();
            for (int i = 0; i < images.size(); i++)
            {
                OfferImg offerimg = images.get(i);
                AdvertList.Advert advert = new AdvertList.Advert();
                advert.setAdvid(offerimg.getOffer_id());
                advert.setImg_path(offerimg.getImg_path());
                advert.setUrl_type("");
                adverts.add(advert);
            }

            pagerAdapter.notifyDataSetChanged();
            initDots();
        }
        if (offerdetail.isCollectioned())
            titleView.setImageButtonImg(R.drawable.ico_collected);
        else
            titleView.setImageButtonImg(R.drawable.ico_uncollect);
        String freeShippingPrice = FormatUtils.formatDecimal(offerdetail.getOrderFreeshippingPrice());
        String freight = FormatUtils.formatDecimal(offerdetail.getOrderFreight());
        // A free-shipping threshold that formats to empty clears the shipping text. Otherwise the
        // text combines the threshold and the freight with fixed wording.
        if (freeShippingPrice.equals(""))
        {
            shippingText.setText("");
        } else
        {
            shippingText.setText("\u6EE1" + freeShippingPrice + "\u514D\u8FD0\u8D39" + freight);
        }
        loadDetailWebView(offer.getDetail_path());
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Must be set before initTitleBar, loadDetail and initBadge, which all read it.
        appContext = (AppContext)getApplication();
        goodsId = getIntent().getIntExtra("goodsId", 0);
        registerCartReceiver();
        initTitleBar();
        initPager();
        loadDetail();
        // The overlay is attached here, before any add click can call fly on it.
        cartAnimator = new AnimationOverlay();
        cartAnimator.attach(this);
        initBadge();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(cartReceiver);
    }

    @Override
    public void onLowMemory()
    {
        // The animation overlay is cleared before the framework's own low-memory handling runs.
        cartAnimator.clear();
        super.onLowMemory();
    }
}
