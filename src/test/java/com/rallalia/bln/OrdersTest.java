/*
 * Drives the app's market-order screens end to end under Robolectric against a test backend that
 * TestSupport starts. orderThroughCart builds a real unpaid order through the home grid, product
 * page, cart and confirm screens. deliveredOrder, afterCountdown and ordersFromMyTab carry that
 * order into later states and onto the order list. The tests then check list tabs, detail buttons,
 * cancel dialogs, balance payment, both evaluation screens and the offer list. Most steps depend
 * on the static waitFor, settle and idle helpers, because the screens load their data
 * asynchronously after the clicks that open them.
 */
package com.rallalia.bln;

import static com.rallalia.bln.TestSupport.click;
import static com.rallalia.bln.TestSupport.follow;
import static com.rallalia.bln.TestSupport.lastToast;
import static com.rallalia.bln.TestSupport.settle;
import static com.rallalia.bln.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallalia.bln.bean.OrderOfferEvaInfo;
import com.rallalia.bln.ui.common.PaySuccessActivity;
import com.rallalia.bln.ui.house.HouseAuntEvaluateActivity;
import com.rallalia.bln.ui.my.MyMarketOrderActivity;
import com.rallalia.bln.ui.order.OrderConfirmActivity;
import com.rallalia.bln.ui.order.OrderDetailActivity;
import com.rallalia.bln.ui.order.OrderEvaluate2Activity;
import com.rallalia.bln.ui.order.OrderEvaluateActivity;
import com.rallalia.bln.ui.order.OrderOfferActivity;
import com.rallalia.bln.ui.order.OrderPayActivity;
import com.rallalia.bln.ui.product.ProductInfoActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 9, market orders: list by state, detail, cancel, pay, evaluate (both screens), order offers. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Replaced by ordersFromMyTab, because backing out of such a detail opens a new MainActivity;
     * later lookups must use that new instance, not the finished one.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The backend is started before the app launches so the app's first requests have a
        // server, and login comes last so the session exists before any order request.
        TestSupport.startBackend();
        main = TestSupport.startApp();
        TestSupport.login();
    }

    /**
     * Casts the found view to TextView, so an id that is missing throws NullPointerException and
     * one that is not a TextView throws ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Busy-waits on wall-clock time, calling settle repeatedly until the deadline passes. This
     * lets delayed loads run, but it costs real time: idle(1500) really blocks for about 1.5
     * seconds.
     */
    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle();
        }
    }

    /** Home's sale grid → product page → add → cart tab → check all → buy → submit: the new order's detail. */
    private OrderDetailActivity orderThroughCart() {
        // Clicking the first sale item needs the grid adapter filled, so the wait comes before the
        // click or there is no row 0.
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.home_fragment_sale_gridview);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        // performItemClick is given a null view, position 0 and id 0, which is enough to open the
        // first product's page.
        grid.performItemClick(null, 0, 0);
        ProductInfoActivity product = follow(main, ProductInfoActivity.class).get();
        settle();
        click(product, R.id.product_info_btn_add);
        product.finish();
        ((RadioButton) main.findViewById(R.id.tab_rb_shoppingcart)).setChecked(true);
        settle();
        ListView cart = ((PullToRefreshListView) main.findViewById(R.id.shopping_cart_list)).getRefreshableView();
        assertTrue(waitFor(() -> cart.getAdapter() != null && count(cart) > 0));
        // Checking all cart items before pressing the sum button puts the added product into the
        // order the confirm screen builds.
        click(main, R.id.shoppingcart_foot_allcheck);
        click(main, R.id.fragment_shoppingcart_sum_button);
        OrderConfirmActivity confirm = follow(main, OrderConfirmActivity.class).get();
        // Submitting before the real total is shown would act on a confirm screen whose data has
        // not loaded yet.
        assertTrue(waitFor(() -> text(confirm, R.id.order_confirm_accept_realtotalPrice).length() > 0));
        click(confirm, R.id.order_confirm_add);
        OrderDetailActivity detail = follow(confirm, OrderDetailActivity.class).get();
        // The returned detail is ready only once its status text is filled; callers read the
        // status and buttons right away.
        assertTrue(waitFor(() -> text(detail, R.id.order_detail_order_status).length() > 0));
        return detail;
    }

    private static int orderId(OrderDetailActivity detail) {
        // Falls back to 0 when the extra is absent, so a detail opened without an order id gives 0
        // here.
        return detail.getIntent().getIntExtra("orderInfoId", 0);
    }

    /** Pays the order on delivery and lets the shop ship and deliver it; back on the pay-success screen. */
    private PaySuccessActivity deliveredOrder(OrderDetailActivity detail) {
        click(detail, R.id.btn_pay_now);
        OrderPayActivity pay = follow(detail, OrderPayActivity.class).get();
        // The cash option is clicked only after its layout becomes visible, which shows the pay
        // screen has finished loading its options.
        assertTrue(waitFor(() -> pay.findViewById(R.id.order_pay_cash_layout).getVisibility() == View.VISIBLE));
        click(pay, R.id.order_pay_cash);
        PaySuccessActivity success = follow(pay, PaySuccessActivity.class).get();
        // Each advanceOrder call moves the order one state forward, so the two calls must run in
        // this order to reach delivered.
        TestSupport.backend.advanceOrder(orderId(detail));   // shipped
        TestSupport.backend.advanceOrder(orderId(detail));   // delivered
        return success;
    }

    /** The pay-success screen's countdown opens the market orders. */
    private static MyMarketOrderActivity afterCountdown(PaySuccessActivity success) {
        // Advances the main looper's virtual clock by six seconds so the countdown's posted
        // callbacks all run. No real time passes, unlike idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return follow(success, MyMarketOrderActivity.class).get();
    }

    /** Back from a detail that closed the rest goes to a new MainActivity; its my tab opens the orders. */
    private MyMarketOrderActivity ordersFromMyTab(OrderDetailActivity detail) {
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main = follow(detail, MainActivity.class).get();
        settle();
        ((RadioButton) main.findViewById(R.id.tab_rb_my)).setChecked(true);
        settle();
        // The my-tab fragment is looked up by tag "3". Its view exists only after the tab is
        // checked and settle has run, which is why the settle above comes first.
        main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.my_order_to_eval).performClick();
        return follow(main, MyMarketOrderActivity.class).get();
    }

    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /**
     * Leaves only data rows. For example, an adapter count of 5 with one header and one footer
     * gives 3.
     */
    private static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int position) {
        // Shifts the position past the headers, so row 0 with one header asks the adapter for
        // index 1. A null convertView makes each call build a fresh view, so a second call returns
        // a different view than the first.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** Clicks a tab and lets its list load (the refresh task waits a second before the request). */
    private static ListView tab(MyMarketOrderActivity orders, int tabId) {
        // Every tab shares the same to_pay_order_list, so the returned list is that one list,
        // reloaded for the clicked tab.
        click(orders, tabId);
        // The list's refresh task waits a second before it sends the request, so 1.5 seconds
        // leaves time for the reply.
        idle(1500);
        return list(orders, R.id.to_pay_order_list);
    }

    private static void confirmDialog(int button) {
        // Takes the most recently shown dialog and checks that its message is the
        // cancel-confirmation text before pressing the given button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要取消订单吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        settle();
    }

    @Test
    public void cartOrderShowsUnderToPayAndOpensItsDetail() {
        OrderDetailActivity detail = orderThroughCart();
        assertEquals("待付款", text(detail, R.id.order_detail_order_status));
        assertEquals("张三(TEL:13800000001)", text(detail, R.id.order_detail_receiver));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pay_now).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_evaluate).getVisibility());
        assertEquals("29.90", text(detail, R.id.order_detail_price));
        ListView lines = (ListView) detail.findViewById(R.id.order_detail_listView);
        assertEquals(2, lines.getAdapter().getCount());   // the apples and their gift
        // The gift line, row index 1, is the one that must show the zen marker.
        assertEquals(View.VISIBLE, lines.getAdapter().getView(1, null, lines).findViewById(R.id.order_detail_list_item_zen).getVisibility());

        // Returns to the list through MainActivity's my tab rather than straight from the detail,
        // which is the route the app itself opens.
        MyMarketOrderActivity orders = ordersFromMyTab(detail);
        ListView list = tab(orders, R.id.tab_btn_1);
        assertEquals(1, count(list));
        View row = row(list, 0);
        assertEquals("待付款", text(row, R.id.my_market_order_total_pay_state));
        assertEquals("去付款", text(row, R.id.my_market_order_todo));
        assertEquals("共1件商品", text(row, R.id.my_market_order_total_counts));
        // The order is unpaid, so the second tab must show no rows.
        assertEquals(0, count(tab(orders, R.id.tab_btn_2)));

        list = tab(orders, R.id.tab_btn_1);
        // The position passed includes the header count, matching the positions the ListView
        // itself reports to its click listener.
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        Intent opened = follow(orders, OrderDetailActivity.class).getIntent();
        assertEquals(orderId(detail), opened.getIntExtra("orderInfoId", 0));
        // A default of 1 means a missing extra fails the check; opening from the list must pass 0
        // explicitly.
        assertEquals(0, opened.getIntExtra("isNeedCloseAll", 1));

        // after a pull-up (an empty page 2), the return from the detail reloads from page 1
        PullToRefreshListView pull = (PullToRefreshListView) orders.findViewById(R.id.to_pay_order_list);
        TestSupport.pull(pull, false);
        assertTrue(pull.isRefreshing());
        idle(1500);
        // Calling onResume directly stands in for returning from the detail. One row afterwards
        // shows that the reload started again from page 1 instead of keeping the empty page 2.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);
        idle(1500);
        assertEquals(1, count(list(orders, R.id.to_pay_order_list)));
    }

    @Test
    public void cancelledOrderLeavesToPay() {
        OrderDetailActivity detail = orderThroughCart();
        click(detail, R.id.btn_cancel);
        confirmDialog(AlertDialog.BUTTON_NEGATIVE);   // kept
        // With the negative button nothing is started, so the detail stays open and the order is
        // kept.
        assertNull(shadowOf(detail).getNextStartedActivity());

        click(detail, R.id.btn_cancel);
        confirmDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("订单已取消", lastToast());
        // A confirmed cancel moves on to the market order list, and the order leaves the first tab
        // for the third.
        MyMarketOrderActivity orders = follow(detail, MyMarketOrderActivity.class).get();
        assertEquals(0, count(tab(orders, R.id.tab_btn_1)));
        View row = row(tab(orders, R.id.tab_btn_3), 0);
        assertEquals("已取消", text(row, R.id.my_market_order_total_pay_state));
        // Cancelled rows hide their action area, so nothing can be done on them from the list.
        assertEquals(View.GONE, row.findViewById(R.id.my_market_order_todo_ll).getVisibility());

        // a cancelled order can be cancelled no more
        ListView list = list(orders, R.id.to_pay_order_list);
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        OrderDetailActivity again = follow(orders, OrderDetailActivity.class).get();
        // The detail loads asynchronously, so the check waits for the cancelled status text before
        // reading the button states.
        assertTrue(waitFor(() -> "已取消".equals(text(again, R.id.order_detail_order_status))));
        assertEquals(View.GONE, again.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void balancePaidOrderMovesToTheSecondTab() {
        OrderDetailActivity detail = orderThroughCart();
        click(detail, R.id.btn_pay_now);
        OrderPayActivity pay = follow(detail, OrderPayActivity.class).get();
        assertTrue(waitFor(() -> pay.findViewById(R.id.order_pay_yue_layout).getVisibility() == View.VISIBLE));
        click(pay, R.id.order_pay_yuepay);
        // The first popup only asks for confirmation, and its confirm button opens a second popup,
        // which is fetched again to reach the password field.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.yue_pay_confirm).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.yue_pay_confirm_pws)).setText(TestSupport.PAY_PASSWORD);
        popup.findViewById(R.id.yue_pay_confirm_confirm).performClick();
        settle();

        MyMarketOrderActivity orders = afterCountdown(follow(pay, PaySuccessActivity.class).get());
        // The list shown after the countdown still goes through the refresh task's delay, so idle
        // runs before counting rows.
        idle(1500);
        ListView list = list(orders, R.id.to_pay_order_list);
        assertEquals(1, count(list));   // opened on tab 2
        assertEquals("待发货", text(row(list, 0), R.id.my_market_order_total_pay_state));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.my_market_order_todo_ll).getVisibility());
        assertEquals(0, count(tab(orders, R.id.tab_btn_1)));
    }

    @Test
    public void deliveredOrderIsEvaluatedAndShowsOnTheProduct() {
        OrderDetailActivity detail = orderThroughCart();
        // The order is delivered before the countdown, so the list already shows it in the
        // completed state in tab 3.
        MyMarketOrderActivity orders = afterCountdown(deliveredOrder(detail));
        View row = row(tab(orders, R.id.tab_btn_3), 0);
        assertEquals("已完成", text(row, R.id.my_market_order_total_pay_state));
        assertEquals("去评价", text(row, R.id.my_market_order_todo));
        row.findViewById(R.id.my_market_order_todo_ll).performClick();
        // The controller is kept so the detail can later be paused and resumed to trigger its
        // reload.
        ActivityController<OrderDetailActivity> doneCtl = follow(orders, OrderDetailActivity.class);
        OrderDetailActivity done = doneCtl.get();
        assertTrue(waitFor(() -> done.findViewById(R.id.btn_evaluate).getVisibility() == View.VISIBLE));

        click(done, R.id.btn_evaluate);
        OrderEvaluate2Activity evaluate = follow(done, OrderEvaluate2Activity.class).get();
        GridView grid = (GridView) evaluate.findViewById(R.id.order_evaluate2_grid);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        // The cell's star listener writes into the adapter item, which is why getItem(0) then
        // reports a degree of 4.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.order_evaluate2_item_s_4).performClick();
        assertEquals(4, ((OrderOfferEvaInfo) grid.getAdapter().getItem(0)).getDegree());
        click(evaluate, R.id.order_evaluate2_per_s_5);   // service 5 → 4
        click(evaluate, R.id.order_evaluate2_save_btn);
        assertEquals("评价成功,感谢您的评价！", lastToast());
        assertTrue(evaluate.isFinishing());

        // the detail reloads without the evaluate button; the product page lists the evaluation
        doneCtl.pause().resume();
        assertTrue(waitFor(() -> done.findViewById(R.id.btn_evaluate).getVisibility() == View.GONE));
        // A freshly built MainActivity gives a clean route to the product page, where the
        // evaluation list is opened.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> sale = (AdapterView<?>) again.findViewById(R.id.home_fragment_sale_gridview);
        assertTrue(waitFor(() -> sale.getAdapter() != null && sale.getAdapter().getCount() > 0));
        sale.performItemClick(null, 0, 0);
        ProductInfoActivity product = follow(again, ProductInfoActivity.class).get();
        settle();
        click(product, R.id.product_info_pingjia_layout);
        HouseAuntEvaluateActivity evaluations = follow(product, HouseAuntEvaluateActivity.class).get();
        ListView comments = list(evaluations, R.id.house_aunt_evaluate_list);
        assertTrue(waitFor(() -> comments.getAdapter() != null && count(comments) > 0));
        // The first comment row shows the evaluator's mobile number masked in the middle.
        assertEquals("138****0001", text(row(comments, 0), R.id.house_aunt_evaluate_list_item_mobile_text));
    }

    @Test
    public void evaluationWithoutProductStarsIsRefused() {
        OrderDetailActivity detail = orderThroughCart();
        deliveredOrder(detail);
        // The screen is built directly with reqOrderId, skipping the detail, since only the
        // refusal path is tested here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEvaluate2Activity.class).putExtra("reqOrderId", orderId(detail));
        OrderEvaluate2Activity evaluate = Robolectric.buildActivity(OrderEvaluate2Activity.class, intent).setup().get();
        GridView grid = (GridView) evaluate.findViewById(R.id.order_evaluate2_grid);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.order_evaluate2_item_s_1).performClick();
        cell.findViewById(R.id.order_evaluate2_item_s_1).performClick();   // a lit star clears
        // Two clicks on the same first star light it and then clear it, leaving the product degree
        // at 0.
        assertEquals(0, ((OrderOfferEvaInfo) grid.getAdapter().getItem(0)).getDegree());

        click(evaluate, R.id.order_evaluate2_save_btn);
        // The message appears only if the backend answers with the success toast.
        assertFalse("the backend accepted an evaluation without product stars", "评价成功,感谢您的评价！".equals(lastToast()));
        assertFalse(evaluate.isFinishing());
        // After a refused save the button is usable again and the screen stays open, so the user
        // can retry.
        assertTrue(evaluate.findViewById(R.id.order_evaluate2_save_btn).isEnabled());
    }

    /** The per-offer screens: no screen of the app opens OrderOfferActivity, so the test starts it. */
    @Test
    public void orderOffersEvaluateOneOfferAndReload() {
        OrderDetailActivity detail = orderThroughCart();
        deliveredOrder(detail);
        // This screen reads the order from reqOrderInfoId, a different key from the reqOrderId
        // used by OrderEvaluate2Activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderOfferActivity.class).putExtra("reqOrderInfoId", orderId(detail));
        OrderOfferActivity offers = Robolectric.buildActivity(OrderOfferActivity.class, intent).setup().get();
        ListView list = list(offers, R.id.order_offer_list);
        assertTrue(waitFor(() -> count(list) == 1));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.order_offer_list_item_evaluate_btn).getVisibility());
        row(list, 0).findViewById(R.id.order_offer_list_item_evaluate_btn).performClick();
        ActivityController<OrderEvaluateActivity> ctl = follow(offers, OrderEvaluateActivity.class);
        OrderEvaluateActivity evaluate = ctl.get();
        // The evaluate screen must show the name of the offer row it was opened from.
        assertEquals(text(row(list, 0), R.id.order_offer_list_item_name), text(evaluate, R.id.order_evaluate_name_text));
        click(evaluate, R.id.pro_s_4);   // 5 → 3
        // Clicking the fourth product star sets the label shown for that rating.
        assertEquals("一般", text(evaluate, R.id.pro_s_txt));
        click(evaluate, R.id.order_evaluate_save_btn);
        assertEquals("评价成功,感谢您的评价！", lastToast());
        // Result code 10 is what the offer screen reacts to when the result is delivered back.
        assertEquals(10, shadowOf(evaluate).getResultCode());

        // Hands the evaluate screen's result to the offer screen under the request code of the
        // intent that started it. The reload this causes must hide the row's evaluate button.
        shadowOf(offers).receiveResult(ctl.getIntent(), 10, shadowOf(evaluate).getResultIntent());
        assertTrue(waitFor(() -> row(list, 0).findViewById(R.id.order_offer_list_item_evaluate_btn).getVisibility() == View.GONE));
    }

    @Test
    public void evaluationSavedBeforeAnyOfferLoadedIsRefusedByTheServer() {
        // no order behind the screen: the offer list fails and stays empty
        OrderEvaluate2Activity evaluate = Robolectric.buildActivity(OrderEvaluate2Activity.class).setup().get();
        settle();
        click(evaluate, R.id.order_evaluate2_save_btn);
        // The toast comes from the server's refusal, because no order id was given to the screen.
        assertEquals("订单不存在", lastToast());
        assertTrue(evaluate.findViewById(R.id.order_evaluate2_save_btn).isEnabled());
        assertFalse(evaluate.isFinishing());
    }

    @Test
    public void refusedOrderOfferPullsEnd() {
        OrderOfferActivity offers = Robolectric.buildActivity(OrderOfferActivity.class).setup().get();   // no order: refused
        settle();
        PullToRefreshListView pull = (PullToRefreshListView) offers.findViewById(R.id.order_offer_list);
        // Pulls down, then up; each wait proves that a refused request still ends the refreshing
        // state instead of leaving the list spinning.
        TestSupport.pull(pull, true);
        assertTrue(waitFor(() -> !pull.isRefreshing()));
        TestSupport.pull(pull, false);
        assertTrue(waitFor(() -> !pull.isRefreshing()));
        assertEquals("订单不存在", lastToast());
    }

    @Test
    public void refusedPullUpOfMarketOrdersKeepsThePage() throws Exception {
        MyMarketOrderActivity orders = Robolectric.buildActivity(MyMarketOrderActivity.class).setup().get();
        // The first page loads while still logged in, so the page number starts at 1.
        idle(1500);
        // Logging out here makes only the later pull-up request fail, while the list already holds
        // the first page.
        AppContext.getInstance().logout();   // the server now refuses the list
        TestSupport.pull((PullToRefreshListView) orders.findViewById(R.id.to_pay_order_list), false);
        idle(1500);
        assertEquals("请先登录", lastToast());
        // A refused page-2 load must not advance the page counter, so the next pull still asks for
        // page 2.
        assertEquals(1, TestSupport.pageNo(orders));
    }

    @Test
    public void marketOrdersOpenOnTheRequestedTab() {
        // The static status outlives any one activity, so it is set here to check that the
        // tagIndex extra still decides the opening tab.
        MyMarketOrderActivity.status = 2;   // as an earlier order detail of a finished order leaves it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMarketOrderActivity.class).putExtra("tagIndex", 1);
        MyMarketOrderActivity orders = Robolectric.buildActivity(MyMarketOrderActivity.class, intent).setup().get();
        int orange = orders.getResources().getColor(R.color.orange);
        // The selected tab's text is orange; tagIndex 1 selects tab_btn_2, so tab indices start at
        // 0.
        assertEquals(orange, ((Button) orders.findViewById(R.id.tab_btn_2)).getCurrentTextColor());
        assertFalse(orange == ((Button) orders.findViewById(R.id.tab_btn_3)).getCurrentTextColor());
    }
}
