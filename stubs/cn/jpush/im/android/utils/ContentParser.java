// Stand-in for the JMessage IM SDK internals: JSON and notification-text parsing, handed on to Gson.
package cn.jpush.im.android.utils;

import cn.jpush.im.android.common.NotificationCallback;
import cn.jpush.im.android.common.NotificationText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ContentParser {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    /** The custom text is both ticker and content. */
    public static NotificationText parseNotificationText(String customNotification, NotificationCallback callback) {
        NotificationText text = new NotificationText();
        text.ticker = customNotification;
        text.content = customNotification;
        return text;
    }
}
