/*
 * Drives the app under Robolectric to check that a tapped IM notification opens the right chat,
 * that the chat lists, sends and resends messages, that message times compare the full date, and
 * that the update check leads to a download and an install request. setUp restarts the backend
 * through TestSupport and clears static state that outlives a test: the JMessageClient
 * conversations, the UpdateManager singleton and its static download receiver.
 * openChatFromNotification is the shared way into ChatActivity, and the list, row, rowText and
 * send helpers read and drive that activity. TestSupport.settle or waitFor follows each action
 * whose effect arrives asynchronously.
 */
package com.rallalia.bln;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

import com.rallalia.bln.common.TimeFormatter;
import com.rallalia.bln.common.UpdateManager;
import com.rallalia.bln.receiver.NotificationClickEventReceiver;
import com.rallalia.bln.ui.common.About;
import com.rallalia.bln.ui.common.SettingsActivity;
import com.rallalia.bln.ui.chat.ChatActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 (notification click), 12 (chat), 13/14 (update check and download). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Application context from Robolectric, read again in every setUp; used for system services,
     * shared preferences and the package manager.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // The IM stand-in is static: forget earlier tests, then register this app's receiver again
        // as AppContext.onCreate did.
        JMessageClient.reset();
        // Constructing the receiver is what registers it with JMessageClient again after reset;
        // without it, clickNotification in openChatFromNotification would start no activity.
        new NotificationClickEventReceiver(app);
        // UpdateManager keeps its singleton in a private static field named instance. Nulling it
        // by reflection makes the next app start run a fresh update check instead of reusing an
        // earlier test's manager, and this breaks if the field is renamed.
        Field instance = UpdateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The static download-complete receiver from an earlier test is dropped too, so only this
        // test's download is handled.
        UpdateManager.downloadReceiver = null;
    }

    /** The shown dialog that offers the stand-in's new version. */
    private static AlertDialog updateDialog() {
        // Scans every dialog Robolectric has recorded, not only the latest, because other dialogs
        // may appear after the update prompt. ProgressDialog is a subclass of AlertDialog and is
        // excluded explicitly, and the match uses a fixed phrase from the offered version's
        // message. Returns null when no such dialog has been shown.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && !(shown instanceof ProgressDialog)
                    && String.valueOf(shadowOf((AlertDialog) shown).getMessage()).contains("新增家政服务")) {
                return (AlertDialog) shown;
            }
        }
        return null;
    }

    @Test
    public void newerVersionShowsTheDialogAndDownloadsThePackage() throws Exception {
        TestSupport.startApp();
        // The update check starts with the app and completes asynchronously, so the test polls for
        // the prompt instead of expecting it at once.
        assertTrue(TestSupport.waitFor(() -> updateDialog() != null));
        AlertDialog dialog = updateDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        // The system's download manager: fetch the file into the requested place, then announce it.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Accepting the prompt must enqueue exactly one DownloadManager request.
        assertEquals(1, downloads.getRequestCount());
        // The download id is read from the default shared preferences file (package name plus
        // _preferences) under downloadId; -1 is only the fallback when the key is missing.
        long id = app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getLong("downloadId", -1);
        DownloadManager.Request request = downloads.getRequest(id);
        String url = shadowOf(request).getUri().toString();
        // Passing url as the assertion message shows the actual address when the https or path
        // check fails.
        assertTrue(url, url.startsWith("https://") && url.endsWith("/download/app.apk"));
        File target = new File(shadowOf(request).getDestination().getPath());
        assertEquals(new File(app.getExternalFilesDir("Download"), "blnclient.apk"), target);
        // The shadow download manager only records the request, so the test fetches the URL itself
        // into the requested destination, which also proves that the backend serves the package.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertTrue(new String(Files.readAllBytes(target.toPath()), "UTF-8").startsWith("stand-in apk"));
        // The status is set to successful before the completion broadcast, so the request already
        // reports success when the receiver handles that broadcast.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        TestSupport.settle();

        // A finished download must start an ACTION_VIEW activity typed as an Android package
        // archive, which is the install hand-off.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionShowsNoDialogAndAboutSaysItIsCurrent() {
        // Setting the installed versionCode to 2 makes the app report the same version the backend
        // offers, so neither the start-up prompt nor a newer-version dialog should appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        MainActivity main = TestSupport.startApp();
        assertNull(updateDialog());
        TestSupport.login();

        ((RadioButton) main.findViewById(R.id.tab_rb_my)).setChecked(true);
        TestSupport.settle();
        // Fragment tag 3 is the My tab's fragment, created once its radio button is checked and
        // settled; its settings row starts SettingsActivity, which TestSupport.follow then brings
        // up.
        main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.my_settings_layout).performClick();
        SettingsActivity settings = TestSupport.follow(main, SettingsActivity.class).get();
        TestSupport.settle();
        TestSupport.click(settings, R.id.settings_about);
        About about = TestSupport.follow(settings, About.class).get();
        TestSupport.click(about, R.id.about_update);
        // The manual check from About answers with a custom dialog, so the poll waits until the
        // latest dialog has its message view, not merely until any dialog exists.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("您当前已经是最新版本", ((TextView) result.findViewById(R.id.message)).getText().toString());
        // The positive button must dismiss the dialog.
        result.findViewById(R.id.positiveButton).performClick();
        assertFalse(result.isShowing());
    }

    /** Logs in, lets alice write, taps the notification and opens the chat it starts. */
    private ChatActivity openChatFromNotification(boolean login) {
        MainActivity main = TestSupport.startApp();
        if (login) {
            TestSupport.login();
        }
        JMessageClient.receiveMessage("alice", new TextContent("早上好"));
        Message last = JMessageClient.receiveMessage("alice", new TextContent("在吗"));
        JMessageClient.clickNotification(last);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("alice", intent.getStringExtra("targetID"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ChatActivity chat = TestSupport.follow(main, ChatActivity.class).get();
        TestSupport.settle();
        return chat;
    }

    private static ListView list(ChatActivity chat) {
        return (ListView) chat.findViewById(R.id.chat_list);
    }

    private static View row(ChatActivity chat, int position) {
        ListView list = list(chat);
        // Builds a fresh row from the adapter with no convertView, so the check does not depend on
        // which rows the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ChatActivity chat, int position) {
        return ((TextView) row(chat, position).findViewById(R.id.chat_item_text)).getText().toString();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        TestSupport.click(chat, R.id.chat_send_btn);
    }

    @Test
    public void notificationClickOpensTheChatWithItsMessages() {
        ChatActivity chat = openChatFromNotification(true);
        // Some dialog must already be the latest one here, since findViewById is called on it, but
        // with IM login it must not be the dialog with the close button.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.chat_dialog_close));
        // Both received messages appear in order, oldest first.
        assertEquals(2, list(chat).getAdapter().getCount());
        assertEquals("早上好", rowText(chat, 0));
        assertEquals("在吗", rowText(chat, 1));

        // While the chat is open, alice's next message is added; bob's belongs to another chat.
        JMessageClient.receiveMessage("alice", new TextContent("我到了"));
        JMessageClient.receiveMessage("bob", new TextContent("不相干"));
        TestSupport.settle();
        // Only the message from the same sender adds a row, bringing the count from 2 to 3.
        assertEquals(3, list(chat).getAdapter().getCount());
        assertEquals("我到了", rowText(chat, 2));
    }

    @Test
    public void messageTimesCompareTheWholeDate() {
        // Fixing the hour at 10 before stepping back one day gives yesterday morning whenever the
        // test runs, so midnight cannot shift the result.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 10);
        day.add(Calendar.DATE, -1);
        assertTrue(new TimeFormatter(app, day.getTimeInMillis()).formatTime().startsWith("昨天"));
        // the same day of the month a year ago is not today
        day.add(Calendar.DATE, 1);
        day.add(Calendar.YEAR, -1);
        String text = new TimeFormatter(app, day.getTimeInMillis()).formatTime();
        // After moving forward a day and back a year, only the year differs from today, so the
        // expected prefix holds the full year, month and day, built with the same pattern the
        // formatter is expected to use.
        assertTrue(text, text.startsWith(new SimpleDateFormat("yyyy年-MM月-dd日").format(day.getTime())));
    }

    @Test
    public void sendDeliversTheTextAndAnEmptyInputSendsNothing() {
        ChatActivity chat = openChatFromNotification(true);
        // An empty input must add no row; the two history messages remain the only ones.
        send(chat, "");
        assertEquals(2, list(chat).getAdapter().getCount());

        send(chat, "你好");
        // A successful send clears the input, leaves send_success on the conversation's latest
        // message and appends a third row with its fail icon hidden.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());
        Message sent = JMessageClient.getSingleConversation("alice").getLatestMessage();
        assertEquals("你好", ((TextContent) sent.getContent()).getText());
        assertEquals(MessageStatus.send_success, sent.getStatus());
        assertEquals("你好", rowText(chat, 2));
        assertEquals(View.GONE, row(chat, 2).findViewById(R.id.chat_item_fail).getVisibility());
    }

    @Test
    public void failedSendShowsTheFailIconAndCanBeResent() {
        ChatActivity chat = openChatFromNotification(true);
        // failNextSend fails only the following send; the toast must carry the error text and code
        // exactly as written.
        JMessageClient.failNextSend();
        send(chat, "收到请回复");
        Message sent = JMessageClient.getSingleConversation("alice").getLatestMessage();
        assertEquals(MessageStatus.send_fail, sent.getStatus());
        assertEquals("服务器繁忙，发送失败 (871104)", TestSupport.lastToast());
        // The fail icon is taken from the last laid-out child rather than a fresh adapter view,
        // because the click has to reach the view the activity wired up.
        View fail = list(chat).getChildAt(list(chat).getChildCount() - 1).findViewById(R.id.chat_item_fail);
        assertEquals(View.VISIBLE, fail.getVisibility());

        // A resend that fails again says why and keeps the icon.
        ShadowToast.reset();
        JMessageClient.failNextSend();
        fail.performClick();
        TestSupport.settle();
        assertEquals("服务器繁忙，发送失败 (871104)", TestSupport.lastToast());
        assertEquals(MessageStatus.send_fail, sent.getStatus());

        // The row is looked up again after settle because the list may have rebound its children
        // after the failed resend.
        fail = list(chat).getChildAt(list(chat).getChildCount() - 1).findViewById(R.id.chat_item_fail);
        fail.performClick();
        TestSupport.settle();
        // The third attempt succeeds: the same Message object turns to send_success, and a resend
        // adds no row, so the count stays at 3.
        assertEquals(MessageStatus.send_success, sent.getStatus());
        assertEquals(3, list(chat).getAdapter().getCount());
        assertEquals(View.GONE, list(chat).getChildAt(list(chat).getChildCount() - 1)
                .findViewById(R.id.chat_item_fail).getVisibility());
    }

    @Test
    public void withoutImLoginTheChatSaysSoAndCloses() {
        // Without IM login the chat shows a dialog whose close button must finish the activity.
        ChatActivity chat = openChatFromNotification(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.chat_dialog_close).performClick();
        assertTrue(chat.isFinishing());
    }
}
