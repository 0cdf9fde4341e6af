/*
 * Exercises the home tab, the community chooser, search with its type and keyword filters, the
 * search history and the product page against the backend that TestSupport starts. Each test
 * starts the app itself and keeps it in main, and home() reaches the first tab's fragment by tag
 * 0. The navigation helpers build on each other: touchMenu taps a home menu cell, openSearch waits
 * for SearchActivity's first results, openDialog opens the keyword dialog from that activity, and
 * openFirstHotOffer opens ProductInfoActivity from the hot-offer grid. Loads that finish
 * asynchronously are awaited with TestSupport.waitFor rather than assumed.
 */
package com.rallalia.bln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.ui.SearchActivity;
import com.rallalia.bln.ui.SearchDialogActivity;
import com.rallalia.bln.ui.common.AddressChooserActivity;
import com.rallalia.bln.ui.product.ProductInfoActivity;
import com.rallalia.bln.ui.reg.RegActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Jobs 2-4: the home tab, search with its filters and the product page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set by each test from TestSupport.startApp; the helpers read it, so they only work after
     * that call.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private View home() {
        return main.getSupportFragmentManager().findFragmentByTag("0").getView();
    }

    /**
     * Returns -1 instead of failing while the view has no adapter, so a waitFor on a count keeps
     * polling until loading sets one.
     */
    private static int count(View parent, int id) {
        ListAdapter adapter = ((AdapterView<ListAdapter>) parent.findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The pull-to-refresh list wraps the results in a HeaderViewListAdapter; unwrapping it counts
     * only offers, not header or footer rows.
     */
    private static ListAdapter offers(Activity search) {
        ListAdapter adapter = ((PullToRefreshListView) search.findViewById(R.id.search_main_list)).getRefreshableView().getAdapter();
        return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
    }

    /** Touches the home menu cell (0 sign-in ... 3 all offers), which opens its part by reflection. */
    private void touchMenu(int index) {
        GridView menu = (GridView) home().findViewById(R.id.home_btn_gridview);
        // The cell reacts to a touch ACTION_UP rather than a click, so a synthetic event at 0,0 is
        // dispatched to a freshly built cell view.
        menu.getAdapter().getView(index, null, menu).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private SearchActivity openSearch() {
        touchMenu(3);
        SearchActivity search = TestSupport.follow(main, SearchActivity.class).get();
        // The result of waitFor is ignored here, so the helper also returns when no results arrive
        // and the caller's own assertions decide.
        TestSupport.waitFor(() -> offers(search).getCount() > 0);
        return search;
    }

    private SearchDialogActivity openDialog(SearchActivity search) {
        TestSupport.click(search, R.id.search_form_content);
        return TestSupport.follow(search, SearchDialogActivity.class).get();
    }

    private ProductInfoActivity openFirstHotOffer() {
        GridView grid = (GridView) home().findViewById(R.id.home_fragment_sale_gridview);
        TestSupport.waitFor(() -> grid.getAdapter().getCount() > 0);
        // performItemClick with a null view relies on the position alone; 0 is the first hot
        // offer.
        grid.performItemClick(null, 0, 0);
        ProductInfoActivity product = TestSupport.follow(main, ProductInfoActivity.class).get();
        // Details load after the activity starts, and a non-empty product name marks that load as
        // done.
        TestSupport.waitFor(() -> text(product.getWindow().getDecorView(), R.id.product_info_name).length() > 0);
        return product;
    }

    @Test
    public void homeShowsAdvertsTypesAndOffersAndItsMenuOpensSearch() {
        main = TestSupport.startApp();
        View home = home();
        // Four hot offers in the grid show that the home data has finished loading, so the later
        // checks need no wait of their own.
        assertTrue(TestSupport.waitFor(() -> count(home, R.id.home_fragment_sale_gridview) == 4));
        ViewPager banner = (ViewPager) home.findViewById(R.id.viewpager);
        assertEquals(3, banner.getAdapter().getCount());
        // Polling until the current page leaves 0 proves that the banner pages by itself.
        assertTrue("banner rotates", TestSupport.waitFor(() -> banner.getCurrentItem() > 0));
        assertEquals(2, count(home, R.id.home_fragment_sale_listView));
        // The home_fragment_miaosha view receives a tag once its data is bound.
        assertNotNull(home.findViewById(R.id.home_fragment_miaosha).getTag());
        // The header holds its placeholder until the community lookup finishes; the shown name
        // must then equal the stored communityaddress value.
        assertTrue(TestSupport.waitFor(() -> !"选择小区".equals(text(home, R.id.header_title))));
        assertEquals(AppContext.getInstance().getConfigValue("communityaddress"), text(home, R.id.header_title));
        assertEquals("the community at the device's location", "名仕花园", text(home, R.id.header_title));

        // a pull reloads the whole home (new lists) and then ends
        ListAdapter before = ((GridView) home.findViewById(R.id.home_fragment_sale_gridview)).getAdapter();
        PullToRefreshScrollView pull = (PullToRefreshScrollView) home.findViewById(R.id.pull_refresh_scrollview);
        // The true argument triggers a refresh that must start, then finish, and leave a new
        // adapter on the grid, which proves the list was rebuilt rather than kept.
        TestSupport.pull(pull, true);
        assertTrue(pull.isRefreshing());
        assertTrue(TestSupport.waitFor(() -> !pull.isRefreshing()));
        assertNotSame(before, ((GridView) home.findViewById(R.id.home_fragment_sale_gridview)).getAdapter());

        // The last menu cell, index 3, must start SearchActivity.
        touchMenu(3);
        TestSupport.follow(main, SearchActivity.class);
    }

    @Test
    public void headerTitleChoosesTheCommunity() {
        main = TestSupport.startApp();
        home().findViewById(R.id.header_title).performClick();
        AddressChooserActivity chooser = TestSupport.follow(main, AddressChooserActivity.class).get();
        TestSupport.settle();
        ListView communities = (ListView) chooser.findViewById(R.id.listView2);
        // Three communities are listed; tapping the first closes the chooser and stores its name
        // in the header and its id 1 in AppContext.
        assertEquals(3, communities.getAdapter().getCount());
        communities.getAdapter().getView(0, null, communities).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals("名仕花园", text(home(), R.id.header_title));
        assertEquals("1", AppContext.getInstance().getCommunityId());
    }

    @Test
    public void searchingCommunitiesOfACityWithoutAnyShowsNone() {
        main = TestSupport.startApp();
        // AppContext.defaultCity is static and outlives the test, so it is saved first and
        // restored in finally even when an assertion fails.
        String city = AppContext.defaultCity;
        AppContext.defaultCity = "南京市";
        try {
            home().findViewById(R.id.header_title).performClick();
            AddressChooserActivity chooser = TestSupport.follow(main, AddressChooserActivity.class).get();
            ListView communities = (ListView) chooser.findViewById(R.id.listView2);
            // The search must run only after the first load has set an adapter, so that the zero
            // count comes from the search itself.
            assertTrue(TestSupport.waitFor(() -> communities.getAdapter() != null));
            ((EditText) chooser.findViewById(R.id.search_form_content)).setText("花园");
            TestSupport.click(chooser, R.id.search_form_content_btn);
            assertEquals(0, communities.getAdapter().getCount());
        } finally {
            AppContext.defaultCity = city;
        }
    }

    @Test
    public void aRecycledMenuCellShowsAndOpensItsNewItem() {
        main = TestSupport.startApp();
        GridView menu = (GridView) home().findViewById(R.id.home_btn_gridview);
        // Passing cell 0's view as convertView for position 3 imitates recycling: the reused cell
        // must show item 3's name and open item 3's target, not cell 0's.
        View cell = menu.getAdapter().getView(3, menu.getAdapter().getView(0, null, menu), menu);
        assertEquals("商品", text(cell, R.id.btnname));
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.follow(main, SearchActivity.class);
    }

    @Test
    public void withoutNetworkTheHomeShowsTheErrorAndRetryLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network at start, home shows the error view and hides the scroll content;
        // the original network info is kept for the retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        main = TestSupport.startApp();
        assertEquals(View.VISIBLE, home().findViewById(R.id.network_error).getVisibility());
        assertEquals(View.GONE, home().findViewById(R.id.pull_refresh_scrollview).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Retry must load the same four offers and community title as a normal start does.
        TestSupport.click(main, R.id.connect_again);
        assertTrue(TestSupport.waitFor(() -> count(home(), R.id.home_fragment_sale_gridview) == 4));
        assertEquals(View.GONE, home().findViewById(R.id.network_error).getVisibility());
        assertTrue(TestSupport.waitFor(() -> "名仕花园".equals(text(home(), R.id.header_title))));
    }

    @Test
    public void typedSearchListsMatchesAndAFilterNarrowsThem() {
        main = TestSupport.startApp();
        TestSupport.login();
        SearchActivity search = openSearch();
        // all is the unfiltered count; the later check all > 2 proves that the type filter, not a
        // small catalogue, left only 2 offers.
        int all = offers(search).getCount();

        TestSupport.click(search, R.id.search_btn_left);
        // The type picker is a PopupWindow; its grid cell 1 is checked by label before being
        // chosen.
        GridView types = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_grid);
        assertEquals("水果", ((TextView) types.getAdapter().getView(1, null, types)).getText().toString());
        types.performItemClick(null, 1, 1);
        assertTrue(TestSupport.waitFor(() -> offers(search).getCount() == 2));
        assertTrue(all > 2);

        SearchDialogActivity dialog = openDialog(search);
        ((EditText) dialog.findViewById(R.id.search_form_content)).setText("苹果");
        ((EditText) dialog.findViewById(R.id.search_form_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(dialog.isFinishing());
        // Robolectric does not hand the finished dialog's result back on its own, so receiveResult
        // delivers it to SearchActivity, which then loads the single match.
        shadowOf(search).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertTrue(TestSupport.waitFor(() -> offers(search).getCount() == 1));
        assertEquals("苹果", text(search.getWindow().getDecorView(), R.id.search_form_content));
        // a pull down keeps the keyword and ends
        PullToRefreshListView pull = (PullToRefreshListView) search.findViewById(R.id.search_main_list);
        TestSupport.pull(pull, true);
        assertTrue(pull.isRefreshing());
        assertTrue(TestSupport.waitFor(() -> !pull.isRefreshing()));
        assertEquals(1, offers(search).getCount());

        ListView list = ((PullToRefreshListView) search.findViewById(R.id.search_main_list)).getRefreshableView();
        // Adding the only match puts goods id 1 into the cart; the expected total goes through
        // FormatUtils so it uses the same decimal format as the footer.
        offers(search).getView(0, null, list).findViewById(R.id.search_list_item_image_add).performClick();
        assertTrue(TestSupport.waitFor(() -> AppContext.getInstance().getGoodsCount(1) == 1));
        assertEquals("合计：" + FormatUtils.formatDecimal(29.9), text(search.getWindow().getDecorView(), R.id.search_foot_total_price));
        // each results load made a badge; the cart icon holds only the newest
        assertEquals(2, ((ViewGroup) search.findViewById(R.id.search_foot_shoppingcart).getParent()).getChildCount());
    }

    @Test
    public void closingSearchReleasesItsCartReceiver() {
        main = TestSupport.startApp();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The receiver count is taken for this exact action string, spelling included.
        Intent cartChanged = new Intent("com.rallalia.bln.cleint.updateShoppingCartCounts");
        // Counting before and after separates the receiver SearchActivity adds from any already
        // registered by the main activity.
        int before = app.getReceiversForIntent(cartChanged).size();
        touchMenu(3);
        ActivityController<SearchActivity> search = TestSupport.follow(main, SearchActivity.class);
        assertEquals(before + 1, app.getReceiversForIntent(cartChanged).size());
        // Taking SearchActivity through pause, stop and destroy must unregister its receiver and
        // bring the count back to the starting value.
        search.pause().stop().destroy();
        assertEquals(before, app.getReceiversForIntent(cartChanged).size());
    }

    @Test
    public void anEmptyKeywordIsRefusedAndHistoryCanBeCleared() {
        main = TestSupport.startApp();
        // One saved history entry must appear as one cell in the search tab's grid.
        AppContext.getInstance().saveSearchHistory("大米");
        ((RadioButton) main.findViewById(R.id.tab_rb_search)).setChecked(true);
        TestSupport.settle();
        // Tag 1 is the search tab's fragment, created once its radio button is checked and
        // settled.
        View searchTab = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        assertEquals(1, count(searchTab, R.id.search_dialog_grid));
        ((GridView) searchTab.findViewById(R.id.search_dialog_grid)).performItemClick(null, 0, 0);
        // Tapping a history cell and confirming a typed keyword must both open SearchActivity with
        // the keyword in its content extra.
        assertEquals("大米", TestSupport.follow(main, SearchActivity.class).getIntent().getStringExtra("content"));
        ((EditText) searchTab.findViewById(R.id.search_form_content)).setText("大米");
        searchTab.findViewById(R.id.search_form_confirm).performClick();
        assertEquals("大米", TestSupport.follow(main, SearchActivity.class).getIntent().getStringExtra("content"));
        ((RadioButton) main.findViewById(R.id.tab_rb_home)).setChecked(true);
        TestSupport.settle();
        SearchDialogActivity dialog = openDialog(openSearch());
        // The history still holds one entry after the same keyword is searched again, so a
        // repeated keyword is not stored twice.
        assertEquals(1, count(dialog.getWindow().getDecorView(), R.id.search_dialog_grid));
        ((EditText) dialog.findViewById(R.id.search_form_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(dialog.isFinishing());

        // Clearing must empty both the grid and the stored history.
        TestSupport.click(dialog, R.id.search_dialog_clear);
        assertEquals(0, count(dialog.getWindow().getDecorView(), R.id.search_dialog_grid));
        assertTrue(AppContext.getInstance().getSearchHistory().isEmpty());
    }

    @Test
    public void productPageShowsDetailsAddsToCartAndCollects() {
        main = TestSupport.startApp();
        TestSupport.login();
        ProductInfoActivity product = openFirstHotOffer();
        View page = product.getWindow().getDecorView();
        assertEquals("红富士苹果 5斤装", text(page, R.id.product_info_name));
        // The product's detail, gift and grid lists must each be filled with the counts the
        // backend returns.
        assertEquals(2, count(page, R.id.product_info_goods_info_listView));
        assertEquals(1, count(page, R.id.product_info_gift_listView));
        assertEquals(2, count(page, R.id.onerow_grid));

        // Adding raises AppContext's count for goods id 1 asynchronously, and the quantity text
        // and minus button follow it; subtracting back to 0 hides the minus button again.
        TestSupport.click(product, R.id.product_info_btn_add);
        assertTrue(TestSupport.waitFor(() -> AppContext.getInstance().getGoodsCount(1) == 1));
        assertEquals("1", text(page, R.id.product_info_text_num));
        assertEquals(View.VISIBLE, page.findViewById(R.id.product_info_btn_sub).getVisibility());
        TestSupport.click(product, R.id.product_info_btn_sub);
        assertEquals(0, AppContext.getInstance().getGoodsCount(1));
        assertEquals(View.GONE, page.findViewById(R.id.product_info_btn_sub).getVisibility());

        ViewGroup title = (ViewGroup) product.findViewById(R.id.title);
        // The collect action is reached by position as the title's third child; it is hidden
        // without login, as the next test checks.
        title.getChildAt(2).performClick();
        TestSupport.settle();
        assertEquals("收藏成功", TestSupport.lastToast());
    }

    @Test
    public void addingWithoutLoginOpensRegistration() {
        main = TestSupport.startApp();
        ProductInfoActivity product = openFirstHotOffer();
        ViewGroup title = (ViewGroup) product.findViewById(R.id.title);
        // Without login the collect action is hidden, and adding opens RegActivity while the cart
        // count for goods id 1 stays at 0.
        assertEquals(View.GONE, title.getChildAt(2).getVisibility());
        TestSupport.click(product, R.id.product_info_btn_add);
        assertEquals(RegActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AppContext.getInstance().getGoodsCount(1));
    }
}
