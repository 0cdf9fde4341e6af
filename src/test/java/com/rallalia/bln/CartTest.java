/*
 * Robolectric tests that drive the cart tab, order confirmation, order payment and pay success
 * from the app's start against the TestSupport backend. A shared chain of helpers builds each
 * stage on the one before: two offers added from home, all checked and sent to confirm, the order
 * submitted and opened for payment. Screens that load after a request are reached by waiting for
 * the started intent, and popup windows are found through the application's latest popup.
 */
package com.rallalia.bln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.ui.common.CouponCanUseActivity;
import com.rallalia.bln.ui.common.PaySuccessActivity;
import com.rallalia.bln.ui.order.OrderConfirmActivity;
import com.rallalia.bln.ui.order.OrderDetailActivity;
import com.rallalia.bln.ui.order.OrderPayActivity;
import com.rallalia.bln.ui.product.ProductInfoActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Cart tab, order confirm, order pay and pay success, from the app's start (jobs 5 and 6). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Sets the results that the Alipay and WeChat pay calls report, so both online pay buttons
        // end in the same toast and start no screen.
        PayTask.resultStatus = "6001";
        WXAPIFactory.payErrCode = -2;
    }

    /** Home's sale grid → product page → add, for the first two offers; then the cart tab. */
    private MainActivity cartWithTwoOffers() {
        MainActivity main = TestSupport.startApp();
        TestSupport.login();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.home_fragment_sale_gridview);
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 2));
        // Adds the first two grid offers one at a time. Each product page is finished before the
        // next grid click.
        for (int i = 0; i < 2; i++) {
            grid.performItemClick(null, i, 0);
            ProductInfoActivity product = next(main, ProductInfoActivity.class);
            TestSupport.settle();
            TestSupport.click(product, R.id.product_info_btn_add);
            product.finish();
        }
        ((RadioButton) main.findViewById(R.id.tab_rb_shoppingcart)).setChecked(true);
        // The tab shows both rows only after the cart loads, so the check polls until exactly two
        // rows appear.
        assertTrue(TestSupport.waitFor(() -> rows(cartList(main)) == 2));
        return main;
    }

    private static ListView cartList(Activity main) {
        return ((PullToRefreshListView) main.findViewById(R.id.shopping_cart_list)).getRefreshableView();
    }

    /** Rows of a pull-to-refresh list, without its header and footer. */
    private static int rows(ListView list) {
        // A missing adapter counts as zero rows, so this can be polled before the list has loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View cartRow(Activity main, int position) {
        ListView list = cartList(main);
        // the pull-to-refresh header is row 0 of the inner list
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** Waits for the request behind a click to start the next screen, then starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Polls until some activity has been started from the given one, because the click only
        // starts it after its request returns.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestSupport.follow(from, type).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View popupView() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails if the latest popup was already closed, so a stale popup is never read.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Cart with both offers checked → buy → order confirm loaded. */
    private OrderConfirmActivity orderConfirm() {
        MainActivity main = cartWithTwoOffers();
        // Everything has to be checked first: with nothing selected the buy button only toasts.
        TestSupport.click(main, R.id.shoppingcart_foot_allcheck);
        TestSupport.click(main, R.id.fragment_shoppingcart_sum_button);
        OrderConfirmActivity confirm = next(main, OrderConfirmActivity.class);
        // The real total is filled in once the confirm screen's request returns; an empty text
        // means it is still loading.
        TestSupport.waitFor(() -> text(confirm, R.id.order_confirm_accept_realtotalPrice).length() > 0);
        return confirm;
    }

    /** Submits the confirmed order and opens the pay screen from the order detail. */
    private OrderPayActivity orderPay() {
        OrderConfirmActivity confirm = orderConfirm();
        TestSupport.click(confirm, R.id.order_confirm_add);
        OrderDetailActivity detail = next(confirm, OrderDetailActivity.class);
        TestSupport.settle();
        TestSupport.click(detail, R.id.btn_pay_now);
        OrderPayActivity pay = next(detail, OrderPayActivity.class);
        // The balance row is shown only after the pay screen has loaded, so the test waits for it
        // before any pay button is clicked.
        TestSupport.waitFor(() -> pay.findViewById(R.id.order_pay_yue_layout).getVisibility() == View.VISIBLE);
        return pay;
    }

    private static void payWithBalance(OrderPayActivity pay, String password) {
        TestSupport.click(pay, R.id.order_pay_yuepay);
        // Balance payment takes two popups: a confirm popup, then a password popup that replaces
        // it as the latest.
        popupView().findViewById(R.id.yue_pay_confirm).performClick();
        View pwd = popupView();
        ((EditText) pwd.findViewById(R.id.yue_pay_confirm_pws)).setText(password);
        pwd.findViewById(R.id.yue_pay_confirm_confirm).performClick();
        TestSupport.settle();
    }

    @Test
    public void twoOffersInTheCartShowWithTheSelectedTotal() {
        MainActivity main = cartWithTwoOffers();
        // Nothing is checked yet, so the total is 0 and buying is refused with no new screen.
        assertEquals("合计：0", text(main, R.id.shoppingcart_foot_total_price));
        TestSupport.click(main, R.id.fragment_shoppingcart_sum_button);
        assertEquals("请选择要结算的商品", TestSupport.lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        TestSupport.click(main, R.id.shoppingcart_foot_allcheck);
        // The two offers together: 29.90 + 19.80 = 49.70.
        assertEquals("合计：49.70", text(main, R.id.shoppingcart_foot_total_price));

        // plus on the first row (29.90) adds one unit and keeps the total in step
        View row = cartRow(main, 0);
        row.findViewById(R.id.shoppingcart_list_item_image_add).performClick();
        TestSupport.settle();
        assertEquals("2", ((TextView) row.findViewById(R.id.shoppingcart_list_item_buycounts)).getText().toString());
        // Two units of the first offer plus one of the second: 2 × 29.90 + 19.80 = 79.60.
        assertEquals("合计：79.60", text(main, R.id.shoppingcart_foot_total_price));

        // unchecking that row leaves the other one and clears check-all
        row.findViewById(R.id.shoppingcart_list_item_check).performClick();
        TestSupport.settle();
        // Only the second offer is still checked, so the total is 19.80.
        assertEquals("合计：19.80", text(main, R.id.shoppingcart_foot_total_price));
        assertTrue(!((CheckBox) main.findViewById(R.id.shoppingcart_foot_allcheck)).isChecked());
        // the redrawn row keeps the count that the plus made
        assertEquals("2", ((TextView) cartRow(main, 0).findViewById(R.id.shoppingcart_list_item_buycounts)).getText().toString());
    }

    @Test
    public void removingAnOfferThatIsNotInTheLocalCartChangesNothing() {
        // Nothing is added in this test, so the local cart starts empty. Removing an id that no
        // line carries must leave the count at 0.
        ShoppingCart missing = new ShoppingCart();
        missing.setGoodid(4242);
        AppContext.getInstance().removeFromCart(missing);
        assertEquals(0, AppContext.getInstance().getCartTotalCount());
    }

    @Test
    public void aCartTabLeftForAnotherTabNoLongerTakesCheckAllBroadcasts() {
        // Opens the cart tab and then leaves it for home, without logging in.
        MainActivity main = TestSupport.startApp();
        ((RadioButton) main.findViewById(R.id.tab_rb_shoppingcart)).setChecked(true);
        TestSupport.settle();
        CheckBox allCheck = (CheckBox) main.findViewById(R.id.shoppingcart_foot_allcheck);
        ((RadioButton) main.findViewById(R.id.tab_rb_home)).setChecked(true);
        TestSupport.settle();
        // sendBroadcastSync delivers at once, so the assertion right after sees any effect. A
        // receiver still registered would check the box.
        LocalBroadcastManager.getInstance(main).sendBroadcastSync(new Intent("com.rallalia.bln.cleint.checkallbc")
                .putExtra("viewTag", "check").putExtra("state", true));
        assertFalse(allCheck.isChecked());
    }

    @Test
    public void orderConfirmShowsContactDispatchTimeAndUsableCoupon() {
        OrderConfirmActivity confirm = orderConfirm();
        assertEquals("张三 13800000001", text(confirm, R.id.order_confirm_name_and_mobile));
        assertEquals("名仕花园1栋101室", text(confirm, R.id.order_confirm_address));
        assertEquals("49.70", text(confirm, R.id.order_confirm_accept_price));
        // The confirm screen tells the user that one coupon fits this order before any coupon is
        // chosen.
        assertEquals("您有1张优惠券可用", text(confirm, R.id.order_confirm_coupon));

        TestSupport.click(confirm, R.id.order_confirm_accept_date_layout);
        View popup = popupView();
        NumberPicker day = (NumberPicker) popup.findViewById(R.id.date_popup_day);
        NumberPicker period = (NumberPicker) popup.findViewById(R.id.date_popup_period);
        // Three delivery days are offered.
        assertEquals(3, day.getDisplayedValues().length);
        day.setValue(1);
        // setValue does not notify the change listener, so the listener is called by hand with old
        // value 0 and new value 1.
        shadowOf(day).getOnValueChangeListener().onValueChange(day, 0, 1);
        period.setValue(1);
        popup.findViewById(R.id.date_popup_ok).performClick();
        // Day index 1 and period index 1 have to produce this day label and this time slot.
        assertTrue(text(confirm, R.id.order_confirm_accept_date).startsWith("后天"));
        assertTrue(text(confirm, R.id.order_confirm_accept_date).endsWith("下午 14:00-18:00"));

        TestSupport.click(confirm, R.id.order_confirm_coupon);
        // The request intent is kept before follow uses it, because receiveResult needs it to
        // match the request.
        Intent request = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        Activity coupons = TestSupport.follow(confirm, CouponCanUseActivity.class).get();
        ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.coupon_can_use_list)).getRefreshableView();
        assertTrue(TestSupport.waitFor(() -> rows(list) > 0));
        // Exactly one coupon fits the order, the one announced on the confirm screen.
        assertEquals(1, rows(list));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("满30减5", ((TextView) row.findViewById(R.id.coupon_can_use_list_item_name)).getText().toString());
        row.findViewById(R.id.coupon_can_use_list_item_layout).performClick();
        assertTrue(coupons.isFinishing());
        // Result code 1 is passed with the coupon screen's result intent.
        shadowOf(confirm).receiveResult(request, 1, shadowOf(coupons).getResultIntent());
        assertEquals("订单满30元可用", text(confirm, R.id.order_confirm_coupon));
        // The chosen coupon's 5 off is shown as a negative amount with two decimals.
        assertEquals("-5.00", text(confirm, R.id.order_confirm_coupon_price));
    }

    @Test
    public void onlinePayReportsUnpaidAndBalancePayPays() {
        OrderPayActivity pay = orderPay();
        TestSupport.click(pay, R.id.order_pay_alipay);
        // The Alipay result arrives asynchronously, so the toast is polled for.
        assertTrue(TestSupport.waitFor(() -> "支付已取消".equals(TestSupport.lastToast())));
        // Clearing the toasts makes sure the WeChat check below sees its own toast, not the one
        // left by Alipay.
        ShadowToast.reset();
        TestSupport.click(pay, R.id.order_pay_weixinpay);
        assertEquals("支付已取消", TestSupport.lastToast());
        // Neither online attempt started the success screen.
        assertNull(shadowOf(pay).getNextStartedActivity());

        payWithBalance(pay, TestSupport.PAY_PASSWORD);
        PaySuccessActivity success = next(pay, PaySuccessActivity.class);
        // The pay password is sent only over TLS.
        assertTrue("the pay password goes over https", TestSupport.backend.lastOverTls("order/orderPayYueResult"));
        TestSupport.settle();
        // The success screen counts down before its automatic jump.
        assertTrue(text(success, R.id.pay_success_msg_text).endsWith("秒后自动跳转,请稍等"));
    }

    @Test
    public void wrongOrEmptyPayPasswordIsRefusedAndCashOnDeliveryPays() {
        OrderPayActivity pay = orderPay();
        // An empty password is refused locally, and a wrong one is refused by the server.
        payWithBalance(pay, "");
        assertEquals("请填写支付密码", TestSupport.lastToast());
        payWithBalance(pay, "000000");
        assertEquals("支付密码不正确", TestSupport.lastToast());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Cash on delivery needs no password and goes straight to the success screen.
        TestSupport.click(pay, R.id.order_pay_cash);
        next(pay, PaySuccessActivity.class);
    }
}
