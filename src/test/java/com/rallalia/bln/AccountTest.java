/*
 * Robolectric tests that drive the account screens from the app's start against the backend that
 * TestSupport runs. Each test starts the backend, reaches the login screen from the logged-out my
 * tab or logs in first, types into fields by id, and checks toasts, visible steps, the stored
 * login and which requests went over TLS. Verification codes are read from the backend's record of
 * the last code issued per phone, so no fixed code is assumed.
 */
package com.rallalia.bln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rallalia.bln.bean.ShoppingCart;
import com.rallalia.bln.common.DatabaseHolder;
import com.rallalia.bln.ui.common.AddressChooserActivity;
import com.rallalia.bln.ui.common.BindMobileActivity;
import com.rallalia.bln.ui.common.ForgetPwdActivity;
import com.rallalia.bln.ui.common.GuideActivity;
import com.rallalia.bln.ui.common.ResetPwdActivity;
import com.rallalia.bln.ui.common.SettingsActivity;
import com.rallalia.bln.ui.common.SmsVerifyActivity;
import com.rallalia.bln.ui.my.MyInfoActivity;
import com.rallalia.bln.ui.product.ProductInfoActivity;
import com.rallalia.bln.ui.reg.RegActivity;
import com.rallalia.bln.ui.reg.RegFinishActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 7, the account: register / login by code, pay password reset and change, mobile change, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A number that goes through all three registration steps, whereas TestSupport.PHONE logs in
     * straight from step one.
     */
    private static final String NEW_PHONE = "13900000009";
    /**
     * Set only by startApp, so it stays null in tests that call TestSupport.startApp instead. Only
     * the registration test uses it, to deliver a new intent to MainActivity.
     */
    private ActivityController<MainActivity> mainCtl;
    /**
     * JUnit makes a new instance for every test, so this is null at the start of each test until a
     * helper fills it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Each test gets a freshly started backend.
        TestSupport.startBackend();
    }

    /** As TestSupport.startApp, keeping MainActivity's controller so that it can be brought back. */
    private void startApp() {
        // Page index 2 of the guide is selected before startBtn is clicked. MainActivity is then
        // built from the intent the guide started, and its controller is kept.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(2);
        TestSupport.click(guide, R.id.startBtn);
        mainCtl = TestSupport.follow(guide, MainActivity.class);
        main = mainCtl.get();
        TestSupport.settle();
    }

    private View myTab() {
        ((RadioButton) main.findViewById(R.id.tab_rb_my)).setChecked(true);
        TestSupport.settle();
        // The my tab's fragment is looked up by tag "3". Settling first lets the tab switch create
        // the fragment, so getView is not null.
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    /** A logged-out my tab sends the user to the login screen. */
    private RegActivity regFromMyTab() {
        // Tests that skip startApp still get a running MainActivity here.
        if (main == null) {
            main = TestSupport.startApp();
        }
        myTab();
        RegActivity reg = TestSupport.follow(main, RegActivity.class).get();
        // The RegActivity intent is cleared so that a later follow from main does not pick it up
        // again.
        shadowOf(main).clearNextStartedActivities();
        return reg;
    }

    /**
     * Clicks the view with the given id, builds the activity of the given type from the intent
     * that click started, and settles its loading.
     */
    private <T extends Activity> T open(Activity from, int id, Class<T> type) {
        TestSupport.click(from, id);
        T activity = TestSupport.follow(from, type).get();
        TestSupport.settle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Asks for an SMS code for the phone typed and types the code the backend issued. */
    private static void typeIssuedCode(Activity reg, String phone) {
        type(reg, R.id.reg_1_mobile, phone);
        TestSupport.click(reg, R.id.reg_1_btn_getVerifyCode);
        // Fails early if the code request never reached the backend, rather than typing null into
        // the field.
        assertNotNull(TestSupport.backend.lastCode(phone));
        type(reg, R.id.reg_1_verifyCode, TestSupport.backend.lastCode(phone));
    }

    @Test
    public void newPhoneRegistersAndTheMyTabShowsIt() {
        startApp();
        RegActivity reg = regFromMyTab();
        typeIssuedCode(reg, NEW_PHONE);
        TestSupport.click(reg, R.id.reg_1_btn_next);
        // Each registration step is a scroll view inside the same RegActivity, so visibility tells
        // which step is showing.
        assertTrue(shown(reg, R.id.reg_2_sv));

        type(reg, R.id.reg_2_pwd, "abc123");
        type(reg, R.id.reg_2_confirm_pwd, "abc123");
        TestSupport.click(reg, R.id.reg_2_btn_next);
        assertTrue(shown(reg, R.id.reg_3_sv));

        type(reg, R.id.reg_3_receive_name, "张三");
        type(reg, R.id.reg_3_receive_address, "1栋101室");
        ((EditText) reg.findViewById(R.id.reg_3_receive_mobile)).setText(NEW_PHONE);
        AddressChooserActivity chooser = open(reg, R.id.reg_3_receive_area, AddressChooserActivity.class);
        ListView communities = (ListView) chooser.findViewById(R.id.listView2);
        // The first row is built straight from the adapter and clicked, which makes the chooser
        // set its result.
        communities.getAdapter().getView(0, null, communities).performClick();
        // The result is handed to reg by hand, with the chooser's own starting intent so the
        // request code matches.
        shadowOf(reg).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("名仕花园", text(reg, R.id.reg_3_receive_area));

        RegFinishActivity finish = open(reg, R.id.reg_3_btn_finish, RegFinishActivity.class);
        // The login is stored by the time the finish screen opens, before any navigation away from
        // it.
        assertTrue(AppContext.getInstance().getCurrentUid() > 0);
        assertTrue("password and code go over https", TestSupport.backend.lastOverTls("cust/reg"));
        // Four seconds on the main looper let the finish screen's delayed jump start its next
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent toMy = shadowOf(finish).getNextStartedActivity();
        // frameIndex 3 picks the my tab, as the tab index asserted below confirms.
        assertEquals(3, toMy.getIntExtra("frameIndex", 0));
        // Pausing, delivering the intent and resuming is how the already running MainActivity
        // receives the jump.
        mainCtl.pause().newIntent(toMy).resume();
        TestSupport.settle();
        assertEquals(3, main.tabHost.getCurrentTab());
        TextView loginName = (TextView) myTab().findViewById(R.id.member_loginName);
        // The login name arrives asynchronously, so the check polls instead of reading once.
        assertTrue(TestSupport.waitFor(() -> NEW_PHONE.equals(loginName.getText().toString())));
    }

    @Test
    public void registeredPhoneLogsInWithAVoiceCode() {
        // No startApp call here, so regFromMyTab starts the app through TestSupport.
        RegActivity reg = regFromMyTab();
        type(reg, R.id.reg_1_mobile, TestSupport.PHONE);
        TestSupport.click(reg, R.id.reg_1_btn_getVoiceVerifyCode);
        // A voice code is also recorded by lastCode, so it is typed the same way as an SMS code.
        type(reg, R.id.reg_1_verifyCode, TestSupport.backend.lastCode(TestSupport.PHONE));
        TestSupport.click(reg, R.id.reg_1_btn_next);
        // A phone that is already registered finishes the login screen right after step one,
        // without the password and address steps.
        assertTrue(reg.isFinishing());
        assertEquals(TestSupport.PHONE, AppContext.getInstance().getConfigValue("user.phone"));
        assertTrue("the code goes over https", TestSupport.backend.lastOverTls("cust/login"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        RegActivity reg = regFromMyTab();
        typeIssuedCode(reg, NEW_PHONE);
        // Chooses a code that is sure to differ from the issued one: 111111 if the backend
        // happened to issue 000000, otherwise 000000.
        String wrong = "000000".equals(TestSupport.backend.lastCode(NEW_PHONE)) ? "111111" : "000000";
        type(reg, R.id.reg_1_verifyCode, wrong);
        TestSupport.click(reg, R.id.reg_1_btn_next);
        assertEquals("验证码错误", TestSupport.lastToast());
        // After the refusal the first step is still showing and no user is logged in.
        assertTrue(shown(reg, R.id.reg_1_sv));
        assertEquals(0, AppContext.getInstance().getCurrentUid());
    }

    @Test
    public void emptyPhoneOrShortPasswordIsRefused() {
        RegActivity reg = regFromMyTab();
        // With the phone field empty, both the code button and the next button give the same phone
        // toast.
        TestSupport.click(reg, R.id.reg_1_btn_getVerifyCode);
        assertEquals("请输入正确的手机号！", TestSupport.lastToast());
        TestSupport.click(reg, R.id.reg_1_btn_next);
        assertEquals("请输入正确的手机号！", TestSupport.lastToast());

        typeIssuedCode(reg, NEW_PHONE);
        TestSupport.click(reg, R.id.reg_1_btn_next);
        // Five characters are one short of the 6–12 range named in the toast, so step two stays on
        // screen.
        type(reg, R.id.reg_2_pwd, "12345");
        TestSupport.click(reg, R.id.reg_2_btn_next);
        assertEquals("请输入6-12位密码！", TestSupport.lastToast());
        assertTrue(shown(reg, R.id.reg_2_sv));
    }

    /**
     * Starts the app, logs in with TestSupport's account, and opens the profile screen from the my
     * tab's avatar row.
     */
    private MyInfoActivity myInfo() {
        main = TestSupport.startApp();
        TestSupport.login();
        myTab().findViewById(R.id.member_face_layout).performClick();
        MyInfoActivity info = TestSupport.follow(main, MyInfoActivity.class).get();
        TestSupport.settle();
        return info;
    }

    @Test
    public void payPasswordIsResetWithAnSmsCodeThenChanged() {
        MyInfoActivity info = myInfo();
        SmsVerifyActivity verify = open(info, R.id.my_info_dele_resetpwd, SmsVerifyActivity.class);
        assertEquals(TestSupport.PHONE, text(verify, R.id.sms_verify_mobile));
        TestSupport.click(verify, R.id.sms_verify_btn_getVerifyCode);
        // A one-character code is refused with the server's message before the real code is tried.
        type(verify, R.id.sms_verify_code, "x");
        TestSupport.click(verify, R.id.sms_verify_btn_next);
        assertEquals("验证码错误", TestSupport.lastToast());
        type(verify, R.id.sms_verify_code, TestSupport.backend.lastCode(TestSupport.PHONE));
        ForgetPwdActivity forget = open(verify, R.id.sms_verify_btn_next, ForgetPwdActivity.class);
        // Passing the code check opens the password screen and closes the verify screen.
        assertTrue(verify.isFinishing());
        assertTrue("the code goes over https", TestSupport.backend.lastOverTls("cust/checkVailcode"));
        type(forget, R.id.forget_pwd_new_pwd, "654321");
        // The confirmation differs from the new password in its last digit, so saving is refused.
        type(forget, R.id.forget_pwd_confirm_pwd, "654320");
        TestSupport.click(forget, R.id.forget_pwd_btn_save);
        assertEquals("新密码和确认密码不一致！", TestSupport.lastToast());
        type(forget, R.id.forget_pwd_confirm_pwd, "654321");
        TestSupport.click(forget, R.id.forget_pwd_btn_save);
        assertEquals("保存成功", TestSupport.lastToast());
        assertTrue(forget.isFinishing());
        assertTrue("the new pay password goes over https", TestSupport.backend.lastOverTls("cust/forget_paypwd"));

        ResetPwdActivity reset = open(info, R.id.my_info_reset_pwd, ResetPwdActivity.class);
        // TestSupport.PAY_PASSWORD is no longer valid, because the reset above changed it to
        // 654321.
        type(reset, R.id.reset_pwd_old_pwd, TestSupport.PAY_PASSWORD);
        type(reset, R.id.reset_pwd_new_pwd, "abcdef");
        type(reset, R.id.reset_pwd_confirm_pwd, "abcdef");
        TestSupport.click(reset, R.id.reset_pwd_btn_save);
        assertEquals("原支付密码不正确", TestSupport.lastToast());
        // A refused change leaves the save button enabled, so the retry below can click it.
        assertTrue(reset.findViewById(R.id.reset_pwd_btn_save).isEnabled());
        type(reset, R.id.reset_pwd_old_pwd, "654321");
        TestSupport.click(reset, R.id.reset_pwd_btn_save);
        assertEquals("保存成功", TestSupport.lastToast());
        assertTrue(reset.isFinishing());
        assertTrue("old and new pay passwords go over https", TestSupport.backend.lastOverTls("cust/changeinfo_paypwd"));
    }

    @Test
    public void mobileIsChangedWithACodeForTheNewNumber() {
        MyInfoActivity info = myInfo();
        BindMobileActivity bind = open(info, R.id.my_info_mobile, BindMobileActivity.class);
        // Seven digits are refused locally, before any code is requested.
        type(bind, R.id.bind_mobile_mobile, "1390000");
        TestSupport.click(bind, R.id.bind_mobile_btn_getVerifyCode);
        assertEquals("请输入正确的手机号！", TestSupport.lastToast());

        type(bind, R.id.bind_mobile_mobile, NEW_PHONE);
        TestSupport.click(bind, R.id.bind_mobile_btn_getVerifyCode);
        // The button stops taking clicks once a code has been requested.
        assertFalse(bind.findViewById(R.id.bind_mobile_btn_getVerifyCode).isClickable());
        type(bind, R.id.bind_mobile_verifyCode, TestSupport.backend.lastCode(NEW_PHONE));
        TestSupport.click(bind, R.id.bind_mobile_btn_save);
        assertTrue(bind.isFinishing());
        assertTrue("number and code go over https", TestSupport.backend.lastOverTls("cust/changeinfo_mobile"));
        // The bind screen's result is handed to the profile screen, which then shows the new
        // number.
        shadowOf(info).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals(NEW_PHONE, text(info, R.id.my_info_mobile));
        // The verify screen opened afterwards also shows the new number, so the change reached the
        // stored login too.
        assertEquals(NEW_PHONE, text(open(info, R.id.my_info_dele_resetpwd, SmsVerifyActivity.class), R.id.sms_verify_mobile));
    }

    @Test
    public void logoutClearsTheLoginAndTheCart() {
        main = TestSupport.startApp();
        TestSupport.login();
        // An item is put in the cart first, so the logout's clearing of the cart can be seen.
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.home_fragment_sale_gridview);
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        grid.performItemClick(null, 0, 0);
        ProductInfoActivity product = TestSupport.follow(main, ProductInfoActivity.class).get();
        TestSupport.settle();
        TestSupport.click(product, R.id.product_info_btn_add);
        assertTrue(TestSupport.waitFor(() -> cartLines() > 0));

        myTab().findViewById(R.id.my_settings_layout).performClick();
        SettingsActivity settings = TestSupport.follow(main, SettingsActivity.class).get();
        TestSupport.settle();
        TestSupport.click(settings, R.id.settings_logout);
        assertEquals(0, AppContext.getInstance().getCurrentUid());
        assertNull(AppContext.getInstance().getConfigValue("user.access_token"));
        // The local cart table is empty after logout, not just the in-memory login.
        assertEquals(0, cartLines());
        assertTrue(settings.isFinishing());
        // Settings finishes and starts the next screen with frameIndex 0, which is the home tab.
        assertEquals(0, shadowOf(settings).getNextStartedActivity().getIntExtra("frameIndex", -1));
    }

    /**
     * Counts the rows of the local cart table, treating a null result as 0. Database errors are
     * rethrown unchecked so that waitFor lambdas can call this.
     */
    private static int cartLines() {
        try {
            List<ShoppingCart> lines = DatabaseHolder.database.selector(ShoppingCart.class).findAll();
            return lines == null ? 0 : lines.size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
