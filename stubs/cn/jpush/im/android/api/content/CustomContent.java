// Stand-in for the JMessage IM SDK: a message body of app-defined values.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public class CustomContent extends MessageContent {
    private final Map<String, Object> values = new HashMap<String, Object>();

    public void setBooleanValue(String key, boolean value) {
        values.put(key, value);
    }

    /** Null when the key is unset or not a boolean. */
    public Boolean getBooleanValue(String key) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public void setStringValue(String key, String value) {
        values.put(key, value);
    }

    /** Null when the key is unset or not a string. */
    public String getStringValue(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
