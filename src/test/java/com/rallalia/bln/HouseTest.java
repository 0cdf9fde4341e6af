/*
 * Drives the home-service, laundry, car-wash and repair screens end to end under Robolectric,
 * against a backend started before each test as a logged-in user. Most flows start by touching a
 * cell of the main activity's home grid. From there they follow each started activity, wait for
 * its asynchronous loads, and act on its views. Finished child activities hand their results back
 * to their parents by hand. Pull-to-refresh lists get a forced layout pass so their rows exist as
 * child views. The last tests call the list adapters directly to check that a recycled row view is
 * rebound with its new item's state.
 */
package com.rallalia.bln;

import static com.rallalia.bln.TestSupport.click;
import static com.rallalia.bln.TestSupport.follow;
import static com.rallalia.bln.TestSupport.lastToast;
import static com.rallalia.bln.TestSupport.settle;
import static com.rallalia.bln.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallalia.bln.adapter.HouseAuntAdapter;
import com.rallalia.bln.adapter.HouseOrderAdapter;
import com.rallalia.bln.bean.HousOrderList;
import com.rallalia.bln.bean.HouseAunt;
import com.rallalia.bln.ui.common.ComingSoon;
import com.rallalia.bln.ui.house.HouseAuntDetailActivity;
import com.rallalia.bln.ui.house.HouseAuntEvaluateActivity;
import com.rallalia.bln.ui.house.HouseAuntListActivity;
import com.rallalia.bln.ui.house.HouseHomePageActivity;
import com.rallalia.bln.ui.house.HouseLongHomePageActivity;
import com.rallalia.bln.ui.house.HouseOrderDetailActivity;
import com.rallalia.bln.ui.house.HouseOrderEvaluateActivity;
import com.rallalia.bln.ui.house.HouseOrderPayBeforeActivity;
import com.rallalia.bln.ui.house.HousePersonalNeedsActivity;
import com.rallalia.bln.ui.house.HouseServiceTypeNumberActivity;
import com.rallalia.bln.ui.house.HouseServiceTypeUnnumberActivity;
import com.rallalia.bln.ui.house.HouseShortHomePageActivity;
import com.rallalia.bln.ui.my.MyHouseOrderActivity;
import com.rallalia.bln.ui.repair.RepairIntroduceActivity;
import com.rallalia.bln.ui.wash.WashContentActivity;
import com.rallalia.bln.ui.wash.WashIntroduceActivity;
import com.rallalia.bln.ui.wash.WashPriceActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HouseTest {
    /**
     * Set in setUp and shared by every helper; the home grid, the My tab and the activities
     * started from them are all reached through it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The backend comes first, then the app, then the login, so the screens opened later read
        // the server's data as a signed-in customer.
        TestSupport.startBackend();
        main = TestSupport.startApp();
        TestSupport.login();
    }

    /** Touches a cell of the home tab's menu grid (4 = 家政, 5 = 洗衣, 7 = 洗车), as a finger would. */
    private void touchHomeMenu(int index) {
        // The grid is filled after the app starts, so the wait holds until the requested cell
        // exists. A cell index past the grid's last child keeps the wait running.
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.home_btn_gridview);
        waitFor(() -> grid.getChildCount() > index);
        View cell = grid.getChildAt(index);
        // A down event then an up event at the same point route the tap through the cell's touch
        // handling, not through performClick.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
    }

    /**
     * Waiting for exactly five clickable tiles means the menu has finished loading. The label
     * check confirms that the first row is the long-term service group before any tile is used.
     */
    private HouseHomePageActivity houseHome() {
        touchHomeMenu(4);
        HouseHomePageActivity home = follow(main, HouseHomePageActivity.class).get();
        waitFor(() -> tiles(home).size() == 5);
        ViewGroup menu = (ViewGroup) home.findViewById(R.id.house_home_page_menu_layout);
        assertEquals("长期服务", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getText().toString());
        return home;
    }

    /** The service tiles of the home-service menu, in menu order (101, 102, 201, 202, 203). */
    private static List<View> tiles(Activity home) {
        // Only children with a click listener count, so row labels and any other plain children
        // are skipped. Index 0 opens the long-term page, and indexes 2 and 3 open the short-term
        // page with counted and uncounted service types.
        List<View> tiles = new ArrayList<View>();
        ViewGroup menu = (ViewGroup) home.findViewById(R.id.house_home_page_menu_layout);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) menu.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    if (row.getChildAt(j).hasOnClickListeners()) {
                        tiles.add(row.getChildAt(j));
                    }
                }
            }
        }
        return tiles;
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView or this cast fails; it reads the view's current text, so
        // callers wait for loads before comparing.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        // Returns whichever popup the application showed last, so it must be read right after the
        // click that opens the popup it means.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void confirmDialog() {
        // Takes the most recent alert dialog app-wide, so the click that raises the confirmation
        // must come just before this call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Hands the finished child's result back to the parent that started it for a result. */
    private static void returnResult(Activity parent, ActivityController<? extends Activity> child) {
        // Checking that the child is finishing first makes a child that did not close fail here,
        // rather than deliver a result it never set.
        assertTrue(child.get().isFinishing());
        // The child's starting intent tells Robolectric which startActivityForResult request of
        // the parent is being answered. The parent then receives the child's result code and data
        // through onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child.get()).getResultCode(),
                shadowOf(child.get()).getResultIntent());
        settle();
    }

    /** Row views of a pull-to-refresh list, after a layout pass. */
    private static View row(Activity activity, int listId, int position) {
        ListView list = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        // A detached ListView creates no child views until it is measured and laid out; 480 by
        // 2000 pixels is large enough for the short lists used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Positions count data rows only. For example, with one header, three items and one footer
        // the count is 5, so positions 0 to 2 map to children 1 to 3 and position 3 returns null.
        // The waits use that null as "not loaded yet".
        if (position >= list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount()) {
            return null;
        }
        return list.getChildAt(position + list.getHeaderViewsCount());
    }

    private static int litStars(View row) {
        // The five star image ids of an evaluation row, in order. A star counts as lit when its
        // drawable came from the "on" resource, so the result runs from 0 to 5.
        int[] ids = {R.id.house_aunt_evaluate_list_item_s_1_img, R.id.house_aunt_evaluate_list_item_s_2_img,
                R.id.house_aunt_evaluate_list_item_s_3_img, R.id.house_aunt_evaluate_list_item_s_4_img, R.id.house_aunt_evaluate_list_item_s_5_img};
        int lit = 0;
        for (int id : ids) {
            if (shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.house_order_evaluate_on) {
                lit++;
            }
        }
        return lit;
    }

    /** From the app's start: home service, 日常保洁, a service type, the second day's slot, pay-before, submit. */
    private MyHouseOrderActivity submitShortOrder(int paymentCheckbox) {
        HouseHomePageActivity home = houseHome();
        // Tile 2 opens the short-term page with counted service types. The date text becomes
        // non-empty once that page has loaded its default slot.
        tiles(home).get(2).performClick();
        ActivityController<HouseShortHomePageActivity> shortCtl = follow(home, HouseShortHomePageActivity.class);
        HouseShortHomePageActivity shortHome = shortCtl.get();
        waitFor(() -> !text(shortHome, R.id.house_short_home_page_date).isEmpty());

        click(shortHome, R.id.house_short_home_page_service_type_layout);
        ActivityController<HouseServiceTypeNumberActivity> typesCtl = follow(shortHome, HouseServiceTypeNumberActivity.class);
        HouseServiceTypeNumberActivity types = typesCtl.get();
        waitFor(() -> row(types, R.id.house_service_type_number_list, 0) != null);
        // One tap on the first type's add button sets its count to 1, which gives the "*1" in the
        // summary checked below.
        row(types, R.id.house_service_type_number_list, 0).findViewById(R.id.house_service_type_number_list_item_add_btn).performClick();
        ((ViewGroup) types.findViewById(R.id.house_service_type_number_title)).getChildAt(3).performClick();
        returnResult(shortHome, typesCtl);
        // The summary joins each chosen type as name, "*", count and two spaces, so one chosen
        // type keeps the trailing spaces.
        assertEquals("2小时保洁*1  ", text(shortHome, R.id.house_short_home_page_service_type));

        click(shortHome, R.id.house_short_home_page_date_layout);
        View popup = latestPopup().getContentView();
        ((NumberPicker) popup.findViewById(R.id.date_popup_day)).setValue(1);
        ((NumberPicker) popup.findViewById(R.id.date_popup_period)).setValue(1);
        popup.findViewById(R.id.date_popup_ok).performClick();
        settle();
        assertTrue(text(shortHome, R.id.house_short_home_page_date).endsWith("下午 14:00-18:00"));

        click(shortHome, R.id.house_short_home_order_save_btn);
        HouseOrderPayBeforeActivity payBefore = follow(shortHome, HouseOrderPayBeforeActivity.class).get();
        TextView couponText = (TextView) payBefore.findViewById(R.id.house_order_pay_before_coupon_text);
        // The coupon hint is filled once the pay-before page has finished loading. Waiting for it
        // keeps the time and amount checks from reading the page before its data arrives.
        waitFor(() -> couponText.getHint() != null && couponText.getHint().length() > 0);
        assertTrue(text(payBefore, R.id.house_order_pay_before_time_text).matches(".* 14:00.*-.*18:00"));
        assertEquals("60.00", text(payBefore, R.id.house_order_pay_before_this_amount_text));
        // The caller chooses online or cash payment. The submission, toast and jump to the order
        // list that follow are the same for both.
        click(payBefore, paymentCheckbox);
        click(payBefore, R.id.house_order_pay_before_pay_save_btn);
        assertEquals("订单提交成功", lastToast());
        MyHouseOrderActivity orders = follow(payBefore, MyHouseOrderActivity.class).get();
        // After a submission, the pay-before page is finishing and the customer's house-order list
        // has been started in its place.
        assertTrue(payBefore.isFinishing());
        waitFor(() -> row(orders, R.id.my_house_order_list, 0) != null);
        return orders;
    }

    @Test
    public void shortTermOrderIsSubmittedListedOpenedAndCancelled() {
        MyHouseOrderActivity orders = submitShortOrder(R.id.house_order_pay_before_pay_online_checkbox);
        // Row 0 is the order just submitted, since this customer has no other house orders at this
        // point.
        View row = row(orders, R.id.my_house_order_list, 0);
        assertEquals("日常保洁", ((TextView) row.findViewById(R.id.my_house_order_list_item_service_name_text)).getText().toString());
        assertEquals("待服务", ((TextView) row.findViewById(R.id.my_house_order_list_item_status_text)).getText().toString());
        String orderNo = ((TextView) row.findViewById(R.id.my_house_order_list_item_order_no_text)).getText().toString();

        // Opening the detail screen leaves the list activity alive underneath it, so the row's
        // buttons can still be pressed afterwards.
        row.findViewById(R.id.my_house_order_list_item_layout).performClick();
        HouseOrderDetailActivity detail = follow(orders, HouseOrderDetailActivity.class).get();
        // The detail screen loads by itself; matching the order number shows that it loaded the
        // order from the list row.
        waitFor(() -> text(detail, R.id.house_order_detail_service_order_no_text).equals(orderNo));
        assertEquals("60.00", text(detail, R.id.house_order_detail_need_price_text));
        assertTrue(text(detail, R.id.house_order_detail_time_text).matches(".* 14:00.*-.*18:00"));

        row.findViewById(R.id.my_house_order_list_item_cancel_btn).performClick();
        confirmDialog();
        assertEquals("订单取消成功", lastToast());
        // The row is fetched again because the list rebinds after the cancellation, and the old
        // view may no longer show the current item.
        row = row(orders, R.id.my_house_order_list, 0);
        assertEquals("已取消", ((TextView) row.findViewById(R.id.my_house_order_list_item_status_text)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.my_house_order_list_item_cancel_btn).getVisibility());
    }

    @Test
    public void completedOrderIsEvaluatedAndTheAuntShowsTheEvaluation() {
        // Cash payment is used here; the backend then moves this order on through advanceOrder.
        MyHouseOrderActivity orders = submitShortOrder(R.id.house_order_pay_before_pay_cash_checkbox);
        row(orders, R.id.my_house_order_list, 0).findViewById(R.id.my_house_order_list_item_layout).performClick();
        // The detail activity's starting intent carries the order id under "reqOrderId". The test
        // reads the id there because the list row shows only the order number.
        int orderId = follow(orders, HouseOrderDetailActivity.class).getIntent().getIntExtra("reqOrderId", 0);
        TestSupport.backend.advanceOrder(orderId);   // the shop assigns an aunt and starts the service

        ((RadioButton) main.findViewById(R.id.tab_rb_my)).setChecked(true);
        settle();
        click(main, R.id.my_order_to_eval_house);   // the list again, from the My tab
        MyHouseOrderActivity again = follow(main, MyHouseOrderActivity.class).get();
        waitFor(() -> row(again, R.id.my_house_order_list, 0) != null);
        orders = again;
        View row = row(orders, R.id.my_house_order_list, 0);
        // Confirmation is offered once the backend has moved the order on. After the dialog is
        // accepted, the row shows the completed status.
        row.findViewById(R.id.my_house_order_list_item_confirm_btn).performClick();
        confirmDialog();
        assertEquals("订单确认成功", lastToast());
        row = row(orders, R.id.my_house_order_list, 0);
        assertEquals("已完成", ((TextView) row.findViewById(R.id.my_house_order_list_item_status_text)).getText().toString());

        row.findViewById(R.id.my_house_order_list_item_evaluate_btn).performClick();
        ActivityController<HouseOrderEvaluateActivity> evaluateCtl = follow(orders, HouseOrderEvaluateActivity.class);
        HouseOrderEvaluateActivity evaluate = evaluateCtl.get();
        // Saving with empty content must be refused with a toast before any stars or text are set.
        click(evaluate, R.id.house_order_evaluate_save_btn);
        assertEquals("请填写评价内容", lastToast());
        click(evaluate, R.id.house_order_evaluate_s_5_img);   // 5 stars → 4
        ((EditText) evaluate.findViewById(R.id.house_order_evaluate_content_etext)).setText("打扫得很干净");
        click(evaluate, R.id.house_order_evaluate_save_btn);
        assertEquals("评价成功", lastToast());
        // The evaluate screen is finished once the evaluation is saved. Handing its result to the
        // list makes the list refresh and hide the row's evaluate button.
        returnResult(orders, evaluateCtl);
        row = row(orders, R.id.my_house_order_list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.my_house_order_list_item_evaluate_btn).getVisibility());

        row.findViewById(R.id.my_house_order_list_item_view_aunt_btn).performClick();
        HouseAuntDetailActivity aunt = follow(orders, HouseAuntDetailActivity.class).get();
        waitFor(() -> text(aunt, R.id.house_aunt_detail_name_text).equals("王阿姨"));
        // The aunt detail screen hides its select button when it is opened from an order. It shows
        // the button when opened from the aunt list, as the long-term test checks.
        assertEquals(View.GONE, aunt.findViewById(R.id.house_aunt_detail_save_btn).getVisibility());
        click(aunt, R.id.house_aunt_detail_evaluate_layout);
        HouseAuntEvaluateActivity evaluations = follow(aunt, HouseAuntEvaluateActivity.class).get();
        waitFor(() -> row(evaluations, R.id.house_aunt_evaluate_list, 0) != null);
        View r = null;
        // The scan stops at the first missing row. It keeps the last row whose comment matches,
        // because the aunt may have evaluations from other customers in the list.
        for (int i = 0; row(evaluations, R.id.house_aunt_evaluate_list, i) != null; i++) {
            View candidate = row(evaluations, R.id.house_aunt_evaluate_list, i);
            if (((TextView) candidate.findViewById(R.id.house_aunt_evaluate_list_item_comment_text)).getText().toString().equals("打扫得很干净")) {
                r = candidate;
            }
        }
        // The customer's mobile is shown masked, with only the first three and last four digits
        // kept.
        assertEquals("138****0001", ((TextView) r.findViewById(R.id.house_aunt_evaluate_list_item_mobile_text)).getText().toString());
        assertEquals(4, litStars(r));   // star 5 tapped once: 4 of 5
    }

    @Test
    public void longTermOrderWithoutDateIsRefusedThenSubmittedWithDateAndAunt() {
        HouseHomePageActivity home = houseHome();
        // Tile 0 opens the long-term page. Its aunt section becomes visible once the page's data
        // has loaded.
        tiles(home).get(0).performClick();
        ActivityController<HouseLongHomePageActivity> longCtl = follow(home, HouseLongHomePageActivity.class);
        HouseLongHomePageActivity longHome = longCtl.get();
        waitFor(() -> longHome.findViewById(R.id.house_long_home_page_aunt_layout).getVisibility() == View.VISIBLE);
        assertEquals("住家保姆", ((TextView) ((ViewGroup) longHome.findViewById(R.id.house_long_home_page_title)).getChildAt(1)).getText().toString());

        // Saving before a date is chosen must be refused with a toast.
        click(longHome, R.id.house_long_home_page_save_btn);
        assertEquals("请选择一个预约时间", lastToast());

        click(longHome, R.id.house_long_home_page_aunt_list_layout);
        HouseAuntListActivity aunts = follow(longHome, HouseAuntListActivity.class).get();
        waitFor(() -> row(aunts, R.id.house_aunt_list_list, 0) != null);
        // The list shows a monthly price as a decimal followed by "元/月". Row 1 shows "面议" in place
        // of a price.
        assertEquals("4500.0元/月", ((TextView) row(aunts, R.id.house_aunt_list_list, 0).findViewById(R.id.house_aunt_list_item_price_text)).getText().toString());
        assertEquals("面议", ((TextView) row(aunts, R.id.house_aunt_list_list, 1).findViewById(R.id.house_aunt_list_item_price_text)).getText().toString());
        row(aunts, R.id.house_aunt_list_list, 0).findViewById(R.id.house_aunt_list_item_layout).performClick();
        HouseAuntDetailActivity aunt = follow(aunts, HouseAuntDetailActivity.class).get();
        waitFor(() -> aunt.findViewById(R.id.house_aunt_detail_save_btn).getVisibility() == View.VISIBLE);
        // The detail screen shows the same monthly price as 4500.0 in the list, but without the
        // decimal part.
        assertEquals("4500元/月", text(aunt, R.id.house_aunt_detail_price_text));
        click(aunt, R.id.house_aunt_detail_save_btn);
        // Selecting an aunt starts the long-term page again instead of returning a result. Passing
        // that intent to the existing controller delivers it through onNewIntent, and the page
        // then shows the aunt's name, age and origin.
        Intent back = shadowOf(aunt).getNextStartedActivity();
        longCtl.newIntent(back);
        assertEquals("王阿姨  45岁  安徽", text(longHome, R.id.house_long_home_page_aunt_text));

        click(longHome, R.id.house_long_home_page_date_layout);
        // Accepting the date popup without moving the picker keeps its initial date, which is
        // today; the test formats today's date the same way to compare.
        latestPopup().getContentView().findViewById(R.id.date_picker_ok).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(longHome, R.id.house_long_home_page_date_text));
        click(longHome, R.id.house_long_home_page_save_btn);
        assertEquals("订单提交成功", lastToast());
        MyHouseOrderActivity orders = follow(longHome, MyHouseOrderActivity.class).get();
        waitFor(() -> row(orders, R.id.my_house_order_list, 0) != null);
        View row = row(orders, R.id.my_house_order_list, 0);
        assertEquals("住家保姆", ((TextView) row.findViewById(R.id.my_house_order_list_item_service_name_text)).getText().toString());
        // A long-term order row shows only the start date in its time field, and it keeps the
        // view-aunt button because an aunt was chosen.
        assertEquals(today, ((TextView) row.findViewById(R.id.my_house_order_list_item_time_text)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.my_house_order_list_item_view_aunt_btn).getVisibility());
    }

    @Test
    public void shortTermOrderWithoutServiceTypeIsRefused() {
        HouseHomePageActivity home = houseHome();
        tiles(home).get(2).performClick();
        HouseShortHomePageActivity shortHome = follow(home, HouseShortHomePageActivity.class).get();
        waitFor(() -> !text(shortHome, R.id.house_short_home_page_date).isEmpty());
        click(shortHome, R.id.house_short_home_order_save_btn);
        assertEquals("请选择一个服务类型", lastToast());
        // Besides the toast, no activity has been started, so a missing service type blocks the
        // order from leaving the page.
        assertEquals(null, shadowOf(shortHome).getNextStartedActivity());
    }

    @Test
    public void unnumberedTypeAndPersonalNeedsReturnToTheShortTermPage() {
        HouseHomePageActivity home = houseHome();
        // Tile 3 opens the short-term page with uncounted types. Tapping a row there picks that
        // type with a count of 1 and closes the screen.
        tiles(home).get(3).performClick();
        HouseShortHomePageActivity shortHome = follow(home, HouseShortHomePageActivity.class).get();
        waitFor(() -> !text(shortHome, R.id.house_short_home_page_date).isEmpty());
        click(shortHome, R.id.house_short_home_page_service_type_layout);
        ActivityController<HouseServiceTypeUnnumberActivity> typesCtl = follow(shortHome, HouseServiceTypeUnnumberActivity.class);
        waitFor(() -> row(typesCtl.get(), R.id.house_service_type_unnumber_list, 1) != null);
        row(typesCtl.get(), R.id.house_service_type_unnumber_list, 1).findViewById(R.id.house_service_type_unnumber_list_item_layout).performClick();
        returnResult(shortHome, typesCtl);
        assertEquals("油烟机清洗*1  ", text(shortHome, R.id.house_short_home_page_service_type));

        click(shortHome, R.id.house_short_home_page_personal_needs_layout);
        ActivityController<HousePersonalNeedsActivity> needsCtl = follow(shortHome, HousePersonalNeedsActivity.class);
        GridView tags = (GridView) needsCtl.get().findViewById(R.id.house_personal_needs_tag_grid);
        // The needs screen loads its tags; the wait holds until exactly one tag is in the grid.
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 1);
        // An item click on position 0 selects the only tag; no view is needed for the click to
        // reach the grid's listener.
        tags.performItemClick(null, 0, 0);
        click(needsCtl.get(), R.id.house_personal_needs_save);
        returnResult(shortHome, needsCtl);
        assertEquals("请提前电话联系", text(shortHome, R.id.house_short_home_page_personal_needs));
    }

    @Test
    public void washContentAndTheCarWashPictureOpen() {
        // Cell 5 opens the laundry introduction and cell 7 opens the coming-soon page. That page
        // shows the car-wash logo as its background.
        touchHomeMenu(5);
        WashIntroduceActivity wash = follow(main, WashIntroduceActivity.class).get();
        click(wash, R.id.wash_introduce_content_text);
        WashContentActivity content = follow(wash, WashContentActivity.class).get();
        assertEquals("洗衣内容", ((TextView) ((ViewGroup) content.findViewById(R.id.wash_content_title)).getChildAt(1)).getText().toString());
        touchHomeMenu(7);
        ComingSoon soon = follow(main, ComingSoon.class).get();
        assertEquals(R.drawable.about_washcar, shadowOf(soon.findViewById(R.id.comingsoon_logo).getBackground()).getCreatedFromResId());
    }

    @Test
    public void washPriceShowsTheMapMarkerAndPricesAndRepairOpens() {
        touchHomeMenu(5);
        WashIntroduceActivity wash = follow(main, WashIntroduceActivity.class).get();
        assertEquals("洗衣价格表", text(wash, R.id.wash_introduce_price_text));
        click(wash, R.id.wash_introduce_price_text);
        WashPriceActivity price = follow(wash, WashPriceActivity.class).get();
        MapView map = (MapView) price.findViewById(R.id.bmapView);
        // The price page places exactly one overlay on the map, and it is a marker.
        assertEquals(1, map.getMap().getOverlays().size());
        assertTrue(map.getMap().getOverlays().get(0) instanceof Marker);
        // The marker's info window is a TextView labelled with the community name. Its size comes
        // from the dimension resource and its horizontal scale is left at 1.
        TextView label = (TextView) map.getMap().getInfoWindow().getView();
        assertEquals("示例小区", label.getText().toString());
        assertEquals(price.getResources().getDimension(R.dimen.wash_price_marker_text_size), label.getTextSize(), 0.01f);
        assertEquals(1f, label.getTextScaleX(), 0f);
        // The price list is the third child of the map's parent. Its first child holds text that
        // includes "衬衫".
        assertTrue(((TextView) ((ViewGroup) ((ViewGroup) price.findViewById(R.id.bmapView).getParent()).getChildAt(2)).getChildAt(0))
                .getText().toString().contains("衬衫"));

        // Cell 6 opens the repair introduction; the touch goes to the main activity's grid while
        // the price page is still open on top.
        touchHomeMenu(6);
        RepairIntroduceActivity repair = follow(main, RepairIntroduceActivity.class).get();
        assertEquals("维修服务", ((TextView) ((ViewGroup) repair.findViewById(R.id.repair_introduce_title)).getChildAt(1)).getText().toString());
    }

    /** From the app's start: home service, the tile's short-term page, its service types. */
    private <T extends Activity> T serviceTypes(int tile, Class<T> type) {
        // Tile 2 leads to the counted type screen and tile 3 to the uncounted one. The caller
        // passes the matching activity class for the tile it asks for.
        HouseHomePageActivity home = houseHome();
        tiles(home).get(tile).performClick();
        HouseShortHomePageActivity shortHome = follow(home, HouseShortHomePageActivity.class).get();
        waitFor(() -> !text(shortHome, R.id.house_short_home_page_date).isEmpty());
        click(shortHome, R.id.house_short_home_page_service_type_layout);
        return follow(shortHome, type).get();
    }

    @Test
    public void aCountedRowKeepsItsCountWhenBoundAgain() {
        HouseServiceTypeNumberActivity types = serviceTypes(2, HouseServiceTypeNumberActivity.class);
        waitFor(() -> row(types, R.id.house_service_type_number_list, 0) != null);
        View row = row(types, R.id.house_service_type_number_list, 0);
        // Two taps on the add button bring the first type's count from 0 to 2.
        row.findViewById(R.id.house_service_type_number_list_item_add_btn).performClick();
        row.findViewById(R.id.house_service_type_number_list_item_add_btn).performClick();
        ListView list = ((PullToRefreshListView) types.findViewById(R.id.house_service_type_number_list)).getRefreshableView();
        // Rebinding the same row view as the convertView for its own position imitates a row that
        // scrolls off and back. The list's adapter wraps headers, so the header count is the first
        // data position.
        list.getAdapter().getView(list.getHeaderViewsCount(), row, list);   // scrolled off and back
        assertEquals("2", ((TextView) row.findViewById(R.id.house_service_type_number_list_item_num)).getText().toString());
    }

    @Test
    public void pullsOnServiceTypesAndHouseOrdersEndWhenTheServerCannotBeReached() {
        List<PullToRefreshListView> lists = new ArrayList<PullToRefreshListView>();
        lists.add((PullToRefreshListView) serviceTypes(2, HouseServiceTypeNumberActivity.class).findViewById(R.id.house_service_type_number_list));
        lists.add((PullToRefreshListView) serviceTypes(3, HouseServiceTypeUnnumberActivity.class).findViewById(R.id.house_service_type_unnumber_list));
        ((RadioButton) main.findViewById(R.id.tab_rb_my)).setChecked(true);
        settle();
        click(main, R.id.my_order_to_eval_house);
        lists.add((PullToRefreshListView) follow(main, MyHouseOrderActivity.class).get().findViewById(R.id.my_house_order_list));
        settle();
        // Stopping the backend after all three lists have loaded means that only the pulls below
        // fail to reach the server.
        TestSupport.backend.stop();
        for (PullToRefreshListView list : lists) {
            TestSupport.pull(list, true);
            // Right after the pull the list is refreshing. Asserting on waitFor's result then
            // fails the test if the refresh never ends while it waits.
            assertTrue(list.isRefreshing());
            assertTrue(waitFor(() -> !list.isRefreshing()));
        }
    }

    @Test
    public void recycledRowsShowTheirOwnStarsAndButtons() {
        HouseAunt low = new HouseAunt();
        low.setAvgStatisDegree(3);
        HouseAunt high = new HouseAunt();
        high.setAvgStatisDegree(5);
        List<HouseAunt> aunts = new ArrayList<HouseAunt>();
        aunts.add(low);
        aunts.add(high);
        HouseAuntAdapter auntAdapter = new HouseAuntAdapter(main, R.layout.house_aunt_list_item, aunts);
        // The row built for the 3-star aunt at position 0 is reused as the convertView for the
        // 5-star aunt. The fifth star must switch to the "on" background instead of keeping the
        // old row's state.
        View auntRow = auntAdapter.getView(1, auntAdapter.getView(0, null, null), null);
        assertEquals(R.drawable.house_order_evaluate_on,
                shadowOf(auntRow.findViewById(R.id.house_aunt_list_item_s_5_img).getBackground()).getCreatedFromResId());

        List<HousOrderList> orders = new ArrayList<HousOrderList>();
        // Two orders of the same type with different status codes. The first row's view is reused
        // for the second, and the pay and cancel buttons must end up hidden.
        for (String status : new String[] {"10020-10", "10020-40"}) {
            HousOrderList order = new HousOrderList();
            order.setType("10029-20");
            order.setStatus(status);
            orders.add(order);
        }
        HouseOrderAdapter orderAdapter = new HouseOrderAdapter(main, R.layout.my_house_order_list_item, orders);
        View orderRow = orderAdapter.getView(1, orderAdapter.getView(0, null, null), null);
        assertEquals(View.GONE, orderRow.findViewById(R.id.my_house_order_list_item_pay_btn).getVisibility());
        assertEquals(View.GONE, orderRow.findViewById(R.id.my_house_order_list_item_cancel_btn).getVisibility());
    }
}
