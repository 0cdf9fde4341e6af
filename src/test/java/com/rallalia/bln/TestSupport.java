/*
 * Shared helpers for the Robolectric tests. startBackend brings up one in-memory backend per JVM
 * and per port, reloads its seed and nulls app singletons before each test. startApp, follow and
 * click then drive activities the way taps would. login fetches a verification code and a token
 * over HTTP outside the app and hands them to AppContext. Every step that can start a request ends
 * in settle or waitFor, so the test only reads the screen after posted callbacks have run.
 */
package com.rallalia.bln;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import com.rallalia.bln.ui.common.GuideActivity;

/**
 * Starts the backend stand-in and the app as a person would: launcher, guide's start button,
 * MainActivity. Requests run on xUtils' threads, so waiting means idling the main looper.
 */
public final class TestSupport {
    /**
     * login() uses this phone. If no seeded customer has it, the backend answers regstatus noreg
     * without an access_token, and login fails with IllegalStateException.
     */
    public static final String PHONE = "13800000001";
    public static final String PAY_PASSWORD = "123456";
    /**
     * Set only by startBackend. login reads lastCode from it, so startBackend has to run first or
     * login fails on a null backend.
     */
    public static BackendServer backend;

    private TestSupport() {
    }

    /** Starts (once) and resets the backend stand-in, and forgets the app's singletons of a previous test. */
    public static void startBackend() {
        // BackendServer.start returns the server already bound to 9080, so only the first test in
        // the JVM opens the port. reset still reloads the seed every time.
        backend = BackendServer.start(9080);
        backend.reset();
        // These statics outlive a single test in the same JVM, so they are nulled here. A renamed
        // field makes getDeclaredField throw, and setUp fails with IllegalStateException.
        clearStatic(ConfigStore.class, "instance");
        clearStatic(ActivityStack.class, "instance");
    }

    private static void clearStatic(Class<?> cls, String name) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            // Setting with a null target works only for static fields. A static final field throws
            // IllegalAccessException even after setAccessible, which also ends up as
            // IllegalStateException.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page number that a list screen keeps in its pageNo field. */
    public static int pageNo(Activity activity) {
        try {
            // getDeclaredField searches only the activity's own class. A pageNo declared in a
            // superclass gives NoSuchFieldException, wrapped as IllegalStateException.
            Field field = activity.getClass().getDeclaredField("pageNo");
            field.setAccessible(true);
            return field.getInt(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        // The deadline is 10,000 ms. Each pass idles the looper, tests the condition, then sleeps
        // 20 ms, so a request that ends after 300 ms is seen after about 15 passes.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once and reports false, the same as a timeout.
                return false;
            }
        }
        // One last check after the deadline counts a condition that became true during the final
        // sleep.
        return condition.getAsBoolean();
    }

    /** Lets running requests finish. */
    public static void settle() {
        // There is no condition here: settle always spends about 600 ms. A request slower than
        // that is not awaited, and waitFor is the tool for that case.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        // Runs whatever was posted during the last sleep before control returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher, its start button, and the MainActivity it opens. */
    public static MainActivity startApp() {
        // setup() takes the guide through create, start and resume, so its views exist before they
        // are looked up.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(2);
        // Lets the pager apply the move to item 2 before startBtn is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.startBtn).performClick();
        // follow fails with AssertionError if the click did not start MainActivity. The settle
        // after it lets the new screen's first requests come back.
        MainActivity main = follow(guide, MainActivity.class).get();
        settle();
        return main;
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // The shadow hands back the recorded start intent and takes it off its record, so calling
        // follow twice for the same start finds nothing the second time.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            // Also reached when nothing was started: the message then ends in "got null".
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        // The activity is built from the recorded intent, so it receives the same extras the app
        // passed.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Logs the app in as the seed's customer through a code that the backend issued. */
    public static int login() {
        return login(PHONE);
    }

    public static int login(String phone) {
        try {
            // Asks the backend to issue and store a code for the phone. backend.lastCode reads it
            // straight back from the backend's state, with no message to intercept.
            post("http://shop.example:9080/shop_api/api/c/cust/getVailcode?isVoice=false&phone=" + phone);
            // A successful reply carries access_token, custId, phone and pushUserAccount.
            // getString and getInt throw if a key is missing.
            JSONObject reply = new JSONObject(post("http://shop.example:9080/shop_api/api/c/cust/login?from=android&phone="
                    + phone + "&vailcode=" + backend.lastCode(phone)));
            // The app is given the same token and customer id the backend just issued, as if its
            // own login screen had received them.
            AppContext.getInstance().login(reply.getString("access_token"), reply.getInt("custId"),
                    reply.getString("phone"), reply.getString("pushUserAccount"));
            settle();
            return reply.getInt("custId");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String post(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body. An empty body makes next() throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /**
     * A pull on a pull-to-refresh view, as its release after a drag does: it starts refreshing and
     * calls the listener that the screen handed it (down: the pull from the start).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void pull(PullToRefreshBase view, boolean down) {
        // The view is put into its refreshing state first. The listener is then called directly
        // below, not left to a drag gesture.
        view.setRefreshing(false);
        try {
            // These are private fields of the library class, so other field names in the library
            // make getDeclaredField throw, wrapped as IllegalStateException.
            Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
            Field two = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            one.setAccessible(true);
            two.setAccessible(true);
            // A plain OnRefreshListener takes precedence, and then the down flag is ignored. If
            // neither listener is set, the cast null is called and a NullPointerException follows.
            if (one.get(view) != null) {
                ((PullToRefreshBase.OnRefreshListener) one.get(view)).onRefresh(view);
            } else if (down) {
                ((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullDownToRefresh(view);
            } else {
                ((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullUpToRefresh(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // An id missing from the current layout gives a null view and a NullPointerException here.
        view.performClick();
        // The click may start a request, so settle runs before the caller inspects the screen.
        settle();
    }

    /** Prints the texts that the screen shows, in layout order. */
    public static void printScreen(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView(), "");
    }

    private static void printTexts(View view, String indent) {
        // An invisible or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts here, so buttons, radio buttons and edit fields print their
        // text too. Empty texts print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The indent grows by two spaces per level, so the output mirrors the depth of the
                // view tree.
                printTexts(group.getChildAt(i), indent + "  ");
            }
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
