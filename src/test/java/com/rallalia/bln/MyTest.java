/*
 * Exercises the My tab and the screens it opens: profile edits, the avatar picker, addresses,
 * collections, coupons, deposit, the message centre, daily sign-in, and the service and about
 * lines. Each test starts the backend and the app and logs in, then reaches screens through the My
 * tab fragment or UIHelper. Finished child activities deliver their results by hand through
 * receiveResult. List rows are read by asking the unwrapped adapter for fresh views, so no layout
 * pass is needed. Some tests stop the backend mid-test to check that failed pulls end their
 * refresh cleanly.
 */
package com.rallalia.bln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.ui.common.About;
import com.rallalia.bln.ui.common.AddressChooserActivity;
import com.rallalia.bln.ui.common.CommonTextViewActivity;
import com.rallalia.bln.ui.common.CouponCenterActivity;
import com.rallalia.bln.ui.common.MsgCenterActivity;
import com.rallalia.bln.ui.common.MsgCenterNoticeActivity;
import com.rallalia.bln.ui.common.MsgCenterOnSaleActivity;
import com.rallalia.bln.ui.common.MsgCenterReplyActivity;
import com.rallalia.bln.ui.common.PromotionCenterActivity;
import com.rallalia.bln.ui.common.SettingsActivity;
import com.rallalia.bln.ui.common.SignActivity;
import com.rallalia.bln.ui.common.SignDescActivity;
import com.rallalia.bln.ui.my.DepositActivity;
import com.rallalia.bln.ui.my.MyAddressActivity;
import com.rallalia.bln.ui.my.MyAddressEditActivity;
import com.rallalia.bln.ui.my.MyCollectionActivity;
import com.rallalia.bln.ui.my.MyCouponActivity;
import com.rallalia.bln.ui.my.MyInfoActivity;
import com.rallalia.bln.ui.my.MySexActivity;
import com.rallalia.bln.ui.product.ProductInfoActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 8, the my tab: user info, addresses, collections, coupons, deposit, messages, sign-in, about. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {
    /**
     * Set in setUp. The My tab, UIHelper and the service-line checks all start from this activity.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        main = TestSupport.startApp();
        TestSupport.login();
    }

    private View myTab() {
        ((RadioButton) main.findViewById(R.id.tab_rb_my)).setChecked(true);
        TestSupport.settle();
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    private <T extends Activity> T fromMyTab(int id, Class<T> type) {
        myTab().findViewById(id).performClick();
        // The screen is settled after it is followed, so data loaded when it starts is in place
        // before the test reads it.
        T activity = TestSupport.follow(main, type).get();
        TestSupport.settle();
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Looking up through the decor view searches the whole window, and the View overload does
        // the text read.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static ListAdapter adapterOf(Activity activity, int listId) {
        ListAdapter adapter = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView().getAdapter();
        // A list with header or footer views wraps its adapter in HeaderViewListAdapter.
        // Unwrapping it makes positions and getCount cover data rows only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static View row(Activity activity, int listId, int position) {
        ListView list = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        // Each call binds a new row view with no convertView. The view is never attached to the
        // list, so clicks on it reach only the listeners the adapter set.
        return adapterOf(activity, listId).getView(position, null, list);
    }

    /** Presses the title bar's right-hand text button. */
    private static void save(Activity activity, int titleId) {
        // The right-hand text button is taken to be the title bar's last child, whatever the bar
        // holds before it.
        ViewGroup title = (ViewGroup) activity.findViewById(titleId);
        title.getChildAt(title.getChildCount() - 1).performClick();
        TestSupport.settle();
    }

    @Test
    public void myTabShowsTheCustomerFromTheServer() {
        View tab = myTab();
        // These values come from the backend's customer record for the logged-in phone: balance,
        // coupon count and gold coins.
        assertEquals(TestSupport.PHONE, text(tab, R.id.member_loginName));
        assertEquals("500.00", text(tab, R.id.member_balance));
        assertEquals("1", text(tab, R.id.my_index_coupon_num));
        assertEquals("300", text(tab, R.id.my_sumGoldCoins));
    }

    @Test
    public void sexEmailAndBirthdayAreKept() {
        MyInfoActivity info = fromMyTab(R.id.member_face_layout, MyInfoActivity.class);
        assertEquals("男", text(info, R.id.my_info_sex));

        TestSupport.click(info, R.id.my_info_sex);
        MySexActivity sex = TestSupport.follow(info, MySexActivity.class).get();
        TestSupport.click(sex, R.id.my_sex_fmale);
        // Choosing a sex finishes the screen at once. Its result is then handed to the info
        // screen, which shows the new value.
        assertTrue(sex.isFinishing());
        shadowOf(info).receiveResult(sex.getIntent(), shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("女", text(info, R.id.my_info_sex));

        TestSupport.click(info, R.id.my_info_email);
        CommonTextViewActivity mail = TestSupport.follow(info, CommonTextViewActivity.class).get();
        ((EditText) mail.findViewById(R.id.edit_text)).setText("new@example.com");
        save(mail, R.id.title);
        // A valid address finishes the edit screen. The value is checked later from a freshly
        // opened info screen, not from this one.
        assertTrue(mail.isFinishing());

        TestSupport.click(info, R.id.my_info_birth_ll);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) popup.getContentView().findViewById(R.id.date_picker)).updateDate(1991, 4, 6);
        popup.getContentView().findViewById(R.id.date_picker_ok).performClick();
        TestSupport.settle();
        assertEquals("1991-05-06", text(info, R.id.my_info_birth));

        // A second info screen, opened from the My tab, must show all three values. That shows
        // they were kept and not only drawn on the first screen.
        MyInfoActivity again = fromMyTab(R.id.member_face_layout, MyInfoActivity.class);
        assertEquals("女", text(again, R.id.my_info_sex));
        assertEquals("new@example.com", text(again, R.id.my_info_email));
        assertEquals("1991-05-06", text(again, R.id.my_info_birth));
    }

    @Test
    public void aWrongEmailIsRefused() {
        MyInfoActivity info = fromMyTab(R.id.member_face_layout, MyInfoActivity.class);
        TestSupport.click(info, R.id.my_info_email);
        CommonTextViewActivity mail = TestSupport.follow(info, CommonTextViewActivity.class).get();
        ((EditText) mail.findViewById(R.id.edit_text)).setText("not-a-mail");
        save(mail, R.id.title);
        assertEquals("请输入正确的邮箱地址", TestSupport.lastToast());
        // A refused address leaves the edit screen open so the user can correct it.
        assertFalse(mail.isFinishing());
    }

    /** Picks the avatar's source (0 the album, 1 the camera) and returns the intent it starts. */
    private static Intent avatarSource(MyInfoActivity info, int which) {
        // External storage is reported as mounted before the head picture is tapped, so the avatar
        // code sees usable storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.click(info, R.id.my_info_head);
        // The tap raises a list dialog; choosing its item starts the album or camera activity for
        // a result. Callers pass the returned intent back as the request intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aCancelledCameraChangesNothing() {
        MyInfoActivity info = fromMyTab(R.id.member_face_layout, MyInfoActivity.class);
        // A cancelled camera returns no data. Afterwards the back key must still close the info
        // screen, so no pending state blocks leaving.
        shadowOf(info).receiveResult(avatarSource(info, 1), Activity.RESULT_CANCELED, null);
        TestSupport.settle();
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(info.isFinishing());
    }

    @Test
    public void aCameraPhotoAfterAnAlbumPickIsShown() throws Exception {
        MyInfoActivity info = fromMyTab(R.id.member_face_layout, MyInfoActivity.class);
        File album = new File(info.getCacheDir(), "album.jpg");
        // The album image is 40 by 40, so a square bitmap would mean the album picture is still
        // shown.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", album);
        shadowOf(info).receiveResult(avatarSource(info, 0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        TestSupport.settle();
        Intent camera = avatarSource(info, 1);
        // The camera result carries no data, so the camera image is written to the path the screen
        // gave for its capture. A 160 by 40 image makes it easy to tell apart from the album
        // picture.
        ImageIO.write(new BufferedImage(160, 40, BufferedImage.TYPE_INT_RGB), "jpg", new File(info.getImagePath()));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.settle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) info.findViewById(R.id.my_info_head_pic)).getDrawable()).getBitmap();
        // A wider-than-tall bitmap shows that the camera image replaced the album picture.
        assertTrue(shown.getWidth() > shown.getHeight());
    }

    /** Fills the edit form; the community comes from the address chooser's first community. */
    private void addAddress(MyAddressActivity list, String name, boolean isDefault) {
        TestSupport.click(list, R.id.my_address_add);
        MyAddressEditActivity edit = TestSupport.follow(list, MyAddressEditActivity.class).get();
        ((EditText) edit.findViewById(R.id.my_address_edit_name)).setText(name);
        ((EditText) edit.findViewById(R.id.my_address_edit_receive_mobile)).setText("13900000099");
        ((EditText) edit.findViewById(R.id.my_address_edit_receive_address)).setText("2栋202室");
        ((ToggleButton) edit.findViewById(R.id.my_address_edit_is_default)).setChecked(isDefault);
        // The area is chosen through the address chooser: tapping its first community row sets the
        // result that is then handed back to the edit screen.
        TestSupport.click(edit, R.id.my_address_edit_receive_area);
        AddressChooserActivity chooser = TestSupport.follow(edit, AddressChooserActivity.class).get();
        TestSupport.settle();
        ListView communities = (ListView) chooser.findViewById(R.id.listView2);
        communities.getAdapter().getView(0, null, communities).performClick();
        shadowOf(edit).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        TestSupport.click(edit, R.id.my_address_edit_btn_save);
        assertEquals("保存成功", TestSupport.lastToast());
        // The edit screen's result goes to the address list, which reloads and shows the new
        // entry.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        TestSupport.settle();
    }

    @Test
    public void twoAddressesAreAddedAndTheDefaultMoves() {
        MyAddressActivity list = fromMyTab(R.id.my_order_wait_pay, MyAddressActivity.class);
        // The customer starts with one saved address, so two additions bring the count to 3.
        assertEquals(1, adapterOf(list, R.id.my_address_list).getCount());
        addAddress(list, "李四", false);
        addAddress(list, "王五", true);
        ListAdapter adapter = adapterOf(list, R.id.my_address_list);
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            View row = row(list, R.id.my_address_list, i);
            boolean shownDefault = row.findViewById(R.id.my_address_list_item_default).getVisibility() == View.VISIBLE;
            // Only the row for "王五", the last address added as default, shows the default badge.
            // Saving a new default therefore clears it from the others.
            assertEquals(text(row, R.id.my_address_list_item_name).equals("王五"), shownDefault);
        }
    }

    @Test
    public void anAddressIsEditedAndIncompleteOnesAreRefused() {
        MyAddressActivity list = fromMyTab(R.id.my_order_wait_pay, MyAddressActivity.class);
        row(list, R.id.my_address_list, 0).findViewById(R.id.my_address_list_item_layout).performClick();
        MyAddressEditActivity edit = TestSupport.follow(list, MyAddressEditActivity.class).get();
        TestSupport.settle();
        EditText name = (EditText) edit.findViewById(R.id.my_address_edit_name);
        // Row 0 is the customer's existing address; the edit screen opens it with its saved name
        // and its default flag on.
        assertEquals("张三", name.getText().toString());
        assertTrue(((ToggleButton) edit.findViewById(R.id.my_address_edit_is_default)).isChecked());

        name.setText("");
        TestSupport.click(edit, R.id.my_address_edit_btn_save);
        // Each check refuses the save with its own toast and leaves the screen open. An empty name
        // is caught first, then a seven-digit mobile, and an eleven-digit mobile is accepted.
        assertEquals("请填写收货人！", TestSupport.lastToast());
        name.setText("张三丰");
        ((EditText) edit.findViewById(R.id.my_address_edit_receive_mobile)).setText("1380000");
        TestSupport.click(edit, R.id.my_address_edit_btn_save);
        assertEquals("请输入正确的手机号！", TestSupport.lastToast());
        ((EditText) edit.findViewById(R.id.my_address_edit_receive_mobile)).setText("13800000002");
        TestSupport.click(edit, R.id.my_address_edit_btn_save);
        assertEquals("保存成功", TestSupport.lastToast());
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        TestSupport.settle();
        assertEquals("张三丰", text(row(list, R.id.my_address_list, 0), R.id.my_address_list_item_name));
    }

    @Test
    public void aCollectedOfferIsListedAndOpens() {
        MyCollectionActivity collections = fromMyTab(R.id.my_collect_layout, MyCollectionActivity.class);
        assertEquals(1, adapterOf(collections, R.id.my_collection_list).getCount());
        row(collections, R.id.my_collection_list, 0).findViewById(R.id.my_collection_list_item_layout).performClick();
        ProductInfoActivity product = TestSupport.follow(collections, ProductInfoActivity.class).get();
        // Opening a collection row starts the product screen with that offer's goods id as an
        // extra.
        assertEquals(2, product.getIntent().getIntExtra("goodsId", 0));
    }

    @Test
    public void aCouponIsClaimedOnceAndShowsInMyCoupons() {
        UIHelper.showCouponCenter(main);
        CouponCenterActivity centre = TestSupport.follow(main, CouponCenterActivity.class).get();
        TestSupport.settle();
        int position = -1;
        // The scan keeps the last position whose name matches; the coupon is expected to appear in
        // the centre's list.
        for (int i = 0; i < adapterOf(centre, R.id.coupon_center_list).getCount(); i++) {
            if (text(row(centre, R.id.coupon_center_list, i), R.id.coupon_center_list_item_name).equals("满99减10")) {
                position = i;
            }
        }
        View claim = row(centre, R.id.coupon_center_list, position).findViewById(R.id.coupon_center_list_item_layout_main);
        claim.performClick();
        TestSupport.settle();
        assertEquals("优惠券领取成功", TestSupport.lastToast());
        // A second claim of the same coupon is refused, and the refusal comes back as a toast from
        // the server.
        claim.performClick();
        TestSupport.settle();
        assertEquals("您已领取过该优惠券", TestSupport.lastToast());

        MyCouponActivity mine = fromMyTab(R.id.my_coupon_layout, MyCouponActivity.class);
        // My coupons now holds the earlier coupon plus the new one, with the new one at the top.
        assertEquals(2, adapterOf(mine, R.id.my_coupon_list).getCount());
        assertEquals("满99减10", text(row(mine, R.id.my_coupon_list, 0), R.id.my_coupon_list_item_name));
    }

    @Test
    public void aReusedCouponRowDropsTheOldBadge() {
        UIHelper.showCouponCenter(main);
        CouponCenterActivity centre = TestSupport.follow(main, CouponCenterActivity.class).get();
        TestSupport.settle();
        ListView list = ((PullToRefreshListView) centre.findViewById(R.id.coupon_center_list)).getRefreshableView();
        ListAdapter adapter = adapterOf(centre, R.id.coupon_center_list);
        View soldOut = null;
        int plain = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            String name = text(row, R.id.coupon_center_list_item_name);
            // One pass over the rows finds the view for "无门槛20元", which shows a status badge, and
            // the position of "满99减10", which shows none.
            soldOut = name.equals("无门槛20元") ? row : soldOut;
            plain = name.equals("满99减10") ? i : plain;
        }
        assertNotNull(soldOut.findViewById(R.id.coupon_center_list_item_status_img).getBackground());
        // Rebinding the plain coupon into the badged view must clear the badge background, not
        // leave the old coupon's badge in place.
        adapter.getView(plain, soldOut, list);
        assertNull(soldOut.findViewById(R.id.coupon_center_list_item_status_img).getBackground());
    }

    @Test
    public void couponCodesMustBeGivenAndKnown() {
        UIHelper.showCouponCenter(main);
        CouponCenterActivity centre = TestSupport.follow(main, CouponCenterActivity.class).get();
        // An empty code is refused before any request. An unknown code is refused by the server,
        // and "CP10" is claimed.
        TestSupport.click(centre, R.id.coupon_center_active_btn);
        assertEquals("请输入优惠券码", TestSupport.lastToast());
        ((EditText) centre.findViewById(R.id.coupon_center_coupon_no)).setText("NOSUCH");
        TestSupport.click(centre, R.id.coupon_center_active_btn);
        assertEquals("优惠券不存在", TestSupport.lastToast());
        ((EditText) centre.findViewById(R.id.coupon_center_coupon_no)).setText("CP10");
        TestSupport.click(centre, R.id.coupon_center_active_btn);
        assertEquals("优惠券领取成功", TestSupport.lastToast());
    }

    @Test
    public void rechargeRulesShowAndADepositReportsUnpaid() {
        DepositActivity deposit = fromMyTab(R.id.my_deposit_layout, DepositActivity.class);
        GridView grid = (GridView) deposit.findViewById(R.id.deposit_content_grid);
        assertEquals(3, grid.getAdapter().getCount());

        TestSupport.click(deposit, R.id.deposit_content_deposit);
        assertEquals("请选择充值金额", TestSupport.lastToast());
        // Clicking item 1 selects the second of the three amounts and shows the description block.
        // The view is passed so the grid's click reaches its listener with a real item view.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.deposit_desc_ll).getVisibility());
        TestSupport.click(deposit, R.id.deposit_content_deposit);
        assertEquals("请选择支付方式", TestSupport.lastToast());
        TestSupport.click(deposit, R.id.deposit_pay_ali_check);
        TestSupport.click(deposit, R.id.deposit_content_deposit);
        // After the amount and Alipay are chosen, the deposit request goes out. The payment step
        // ends by reporting cancellation, and the wait holds until that toast appears.
        assertTrue(TestSupport.waitFor(() -> "支付已取消".equals(TestSupport.lastToast())));
    }

    @Test
    public void noticesOnSaleAndReplyMessagesList() {
        MsgCenterActivity centre = fromMyTab(R.id.my_msg_layout, MsgCenterActivity.class);
        // The notice, on-sale and reply screens are all opened from the same message centre, which
        // stays alive underneath each one.
        TestSupport.click(centre, R.id.msg_center_notice_launout);
        MsgCenterNoticeActivity notices = TestSupport.follow(centre, MsgCenterNoticeActivity.class).get();
        TestSupport.settle();
        assertEquals("欢迎加入", text(row(notices, R.id.msg_center_notice_list, 0), R.id.msg_center_notice_list_item_title_text));
        TestSupport.click(centre, R.id.msg_center_promotion_layout);
        MsgCenterOnSaleActivity onSale = TestSupport.follow(centre, MsgCenterOnSaleActivity.class).get();
        TestSupport.settle();
        assertEquals(2, adapterOf(onSale, R.id.msg_center_onsale_list).getCount());
        TestSupport.click(centre, R.id.msg_center_msg_layout);
        MsgCenterReplyActivity replies = TestSupport.follow(centre, MsgCenterReplyActivity.class).get();
        TestSupport.click(replies, R.id.msg_center_reply_promotion_layout);
        PromotionCenterActivity promotions = TestSupport.follow(replies, PromotionCenterActivity.class).get();
        TestSupport.settle();
        assertEquals(2, adapterOf(promotions, R.id.promotion_center_list).getCount());
        // Each promotion row is a single TextView, so its text is read straight from the row.
        assertEquals("水果节开幕", ((TextView) row(promotions, R.id.promotion_center_list, 0)).getText().toString());
    }

    @Test
    public void aFailedPullUpEndsTheRefreshAndKeepsThePage() throws Exception {
        MsgCenterActivity centre = fromMyTab(R.id.my_msg_layout, MsgCenterActivity.class);
        TestSupport.click(centre, R.id.msg_center_notice_launout);
        Activity notices = TestSupport.follow(centre, MsgCenterNoticeActivity.class).get();
        TestSupport.click(centre, R.id.msg_center_promotion_layout);
        Activity onSale = TestSupport.follow(centre, MsgCenterOnSaleActivity.class).get();
        Activity[] screens = {notices, onSale, fromMyTab(R.id.my_order_wait_pay, MyAddressActivity.class),
                fromMyTab(R.id.my_collect_layout, MyCollectionActivity.class), fromMyTab(R.id.my_coupon_layout, MyCouponActivity.class)};
        int[] lists = {R.id.msg_center_notice_list, R.id.msg_center_onsale_list, R.id.my_address_list,
                R.id.my_collection_list, R.id.my_coupon_list};
        // All five screens have loaded their first page before the backend is stopped.
        TestSupport.backend.stop();   // the network fails
        for (int i = 0; i < screens.length; i++) {
            PullToRefreshListView pull = (PullToRefreshListView) screens[i].findViewById(lists[i]);
            // The false argument makes a pull that asks for the next page rather than a refresh.
            // When that load fails, the refresh must end and the screen's page number must stay at
            // 1.
            TestSupport.pull(pull, false);
            assertTrue(TestSupport.waitFor(() -> !pull.isRefreshing()));
            assertEquals(1, TestSupport.pageNo(screens[i]));
        }
    }

    @Test
    public void aDailySignInCountsOnce() {
        UIHelper.showSign(main);
        SignActivity sign = TestSupport.follow(main, SignActivity.class).get();
        TestSupport.settle();
        assertEquals("未签到", text(sign, R.id.sign_status));
        // Signing in once adds 5 coins, taking 300 to 305. A second tap the same day is refused
        // and the count stays at 305.
        assertEquals("300", text(sign, R.id.sign_my_coin));
        TestSupport.click(sign, R.id.sign_btn);
        assertEquals("已签到", text(sign, R.id.sign_status));
        assertEquals("305", text(sign, R.id.sign_my_coin));
        TestSupport.click(sign, R.id.sign_btn);
        assertEquals("今天已经签到过了", TestSupport.lastToast());
        assertEquals("305", text(sign, R.id.sign_my_coin));
        TestSupport.click(sign, R.id.sign_desc_link);
        // The description link must start the sign rules screen; follow fails if no such activity
        // was started.
        TestSupport.follow(sign, SignDescActivity.class);
    }

    @Test
    public void theServiceRowDialsUnlessCallsArePermitted() {
        myTab().findViewById(R.id.my_online_layout).performClick();
        // Without the CALL_PHONE permission, the service row opens the dialer. Once the permission
        // is granted, the same tap places the call directly.
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        myTab().findViewById(R.id.my_online_layout).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void aboutShowsTheVersionAndCallsTheServiceLine() {
        SettingsActivity settings = fromMyTab(R.id.my_settings_layout, SettingsActivity.class);
        TestSupport.click(settings, R.id.settings_about);
        About about = TestSupport.follow(settings, About.class).get();
        assertTrue(text(about, R.id.about_version).startsWith("版本："));
        TestSupport.click(about, R.id.about_service_mobile_layout);
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals("tel:4000000000", call.getDataString());
        // The about screen's service line always opens the dialer with the number filled in,
        // unlike the My tab's row, which can place the call directly.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
    }
}
