// Stand-in for the JMessage IM SDK: an IM service that keeps users, conversations and messages in memory.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.Constants;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.internalmodel.InternalMessage;
import cn.jpush.im.android.storage.ConversationStorage;
import cn.jpush.im.android.storage.UserInfoStorage;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every call completes, and calls its callback, before it returns, on the caller's thread.
 * Response codes: 0 success, 898001 user exists, 801003 user not exist, 801004 wrong password,
 * 871300 not logged in.
 *
 * For tests: {@link #receiveMessage}, {@link #receiveGroupMessage}, {@link #clickNotification},
 * {@link #failNextSend()} and {@link #reset()}.
 */
public class JMessageClient {
    public static final int FAIL_NEXT_SEND_DEFAULT_CODE = 871104;

    private static final Map<String, String> passwords = new HashMap<String, String>();
    private static final List<Object> eventReceivers = new ArrayList<Object>();
    private static UserInfo myInfo;
    private static int notificationMode = 1;
    private static int nextSendError;

    public static void init(Context context) {
        Constants.appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /** 0 none, 1 sound and vibration, 2 vibration, 3 sound, 4 silent. */
    public static void setNotificationMode(int mode) {
        notificationMode = mode;
    }

    public static int getNotificationMode() {
        return notificationMode;
    }

    public static void register(String userName, String password, BasicCallback callback) {
        int code;
        String desc;
        synchronized (JMessageClient.class) {
            if (isEmpty(userName) || isEmpty(password)) {
                code = 871301;
                desc = "Invalid user name or password.";
            } else if (passwords.containsKey(userName)) {
                code = 898001;
                desc = "User exist.";
            } else {
                passwords.put(userName, password);
                UserInfoStorage.getInstance().obtain(userName);
                code = 0;
                desc = "Success";
            }
        }
        result(callback, code, desc);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        int code;
        String desc;
        synchronized (JMessageClient.class) {
            if (!passwords.containsKey(userName)) {
                code = 801003;
                desc = "User not exist.";
            } else if (!passwords.get(userName).equals(password)) {
                code = 801004;
                desc = "Invalid password.";
            } else {
                myInfo = UserInfoStorage.getInstance().obtain(userName);
                code = 0;
                desc = "Success";
            }
        }
        result(callback, code, desc);
    }

    public static synchronized void logout() {
        myInfo = null;
    }

    /** The logged-in user, or null. */
    public static synchronized UserInfo getMyInfo() {
        return myInfo;
    }

    /**
     * Events are handed to each receiver's onEvent (or onEventMainThread) method whose one
     * parameter accepts the event: MessageEvent, NotificationClickEvent.
     */
    public static synchronized void registerEventReceiver(Object receiver) {
        if (receiver != null && !eventReceivers.contains(receiver)) {
            eventReceivers.add(receiver);
        }
    }

    public static synchronized void unRegisterEventReceiver(Object receiver) {
        eventReceivers.remove(receiver);
    }

    /** Null when there is no conversation with this user yet. */
    public static Conversation getSingleConversation(String userName) {
        return ConversationStorage.getInstance().getConversation(ConversationType.single, userName);
    }

    /** Null when there is no conversation of this group yet. */
    public static Conversation getGroupConversation(long groupID) {
        return ConversationStorage.getInstance().getConversation(ConversationType.group, String.valueOf(groupID));
    }

    public static Message createSingleTextMessage(String userName, String text) {
        return Conversation.createSingleConversation(userName).createSendMessage(new TextContent(text));
    }

    public static Message createGroupTextMessage(long groupID, String text) {
        return Conversation.createGroupConversation(groupID).createSendMessage(new TextContent(text));
    }

    public static Message createSingleImageMessage(String userName, File imageFile) throws FileNotFoundException {
        return Conversation.createSingleConversation(userName).createSendMessage(new ImageContent(imageFile));
    }

    public static Message createSingleVoiceMessage(String userName, File voiceFile, int duration)
            throws FileNotFoundException {
        return Conversation.createSingleConversation(userName).createSendMessage(new VoiceContent(voiceFile, duration));
    }

    /**
     * Marks the message going; on a later turn of the main looper, as a server's answer would
     * come, marks it sent (or failed) and calls its send-complete callback. A set upload progress
     * callback is first called with 1.0 on success.
     */
    public static void sendMessage(Message message) {
        final InternalMessage msg = (InternalMessage) message;
        msg.setStatus(MessageStatus.send_going);
        final int code;
        final String desc;
        synchronized (JMessageClient.class) {
            if (myInfo == null) {
                code = 871300;
                desc = "Have not logged in.";
            } else if (nextSendError != 0) {
                code = nextSendError;
                desc = "Send failed.";
                nextSendError = 0;
            } else {
                code = 0;
                desc = "Success";
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == 0 && msg.getUploadProgressCallback() != null) {
                    msg.getUploadProgressCallback().onProgressUpdate(1.0);
                }
                msg.setStatus(code == 0 ? MessageStatus.send_success : MessageStatus.send_fail);
                result(msg.getSendCompleteCallback(), code, desc);
            }
        });
    }

    // ---- for tests ----

    /** The next sendMessage fails with FAIL_NEXT_SEND_DEFAULT_CODE. */
    public static void failNextSend() {
        failNextSend(FAIL_NEXT_SEND_DEFAULT_CODE);
    }

    /** The next sendMessage fails with this response code (e.g. 803008, blacklisted). */
    public static synchronized void failNextSend(int responseCode) {
        nextSendError = responseCode;
    }

    /**
     * A message from this user to the logged-in user arrives: it is stored in the single
     * conversation with the sender (unread count + 1) and a MessageEvent is posted.
     */
    public static Message receiveMessage(String fromUserName, MessageContent content) {
        return receive(ConversationStorage.getInstance().obtainSingle(fromUserName), fromUserName, content);
    }

    /** Like receiveMessage, into the conversation of this group. */
    public static Message receiveGroupMessage(long groupID, String fromUserName, MessageContent content) {
        return receive(ConversationStorage.getInstance().obtainGroup(groupID), fromUserName, content);
    }

    /** The user taps the notification of this message: a NotificationClickEvent is posted. */
    public static void clickNotification(Message message) {
        post(new NotificationClickEvent(message));
    }

    /** Forgets all users, conversations, receivers and the login. */
    public static synchronized void reset() {
        passwords.clear();
        eventReceivers.clear();
        myInfo = null;
        notificationMode = 1;
        nextSendError = 0;
        UserInfoStorage.getInstance().clear();
        ConversationStorage.getInstance().clear();
    }

    // ---- internals ----

    private static Message receive(cn.jpush.im.android.internalmodel.Conversation conversation,
                                   String fromUserName, MessageContent content) {
        UserInfo sender = UserInfoStorage.getInstance().obtain(fromUserName);
        InternalMessage message = new InternalMessage(conversation, MessageDirect.receive, sender, content);
        conversation.receive(message);
        post(new MessageEvent(message));
        return message;
    }

    private static void post(Object event) {
        List<Object> receivers;
        synchronized (JMessageClient.class) {
            receivers = new ArrayList<Object>(eventReceivers);
        }
        for (Object receiver : receivers) {
            Method method = findOnEvent(receiver.getClass(), event.getClass());
            if (method == null) {
                continue;
            }
            try {
                // Both onEvent and onEventMainThread run here on the posting thread, where the SDK
                // delivers onEventMainThread on the main thread.
                method.invoke(receiver, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }

    private static Method findOnEvent(Class<?> type, Class<?> eventType) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                String name = method.getName();
                if ((name.equals("onEvent") || name.equals("onEventMainThread"))
                        && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isAssignableFrom(eventType)) {
                    method.setAccessible(true);
                    // Only the first matching method is used, so a receiver that declares both
                    // names gets the event once, where the SDK calls each of them.
                    return method;
                }
            }
        }
        return null;
    }

    private static void result(BasicCallback callback, int code, String desc) {
        if (callback != null) {
            callback.gotResult(code, desc);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
