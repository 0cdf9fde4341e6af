// Stand-in for the JMessage IM SDK internals: an HTTP response of the IM server.
package cn.jpush.im.android.common.resp;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class ResponseWrapper {
    public int responseCode;
    public int statusCode;
    public int retryAfter;
    public int callCount;
    public String responseContent;
    public String content;
    public ErrorEntity entity;

    /** Reads {"error":{"code":..,"message":..}} from responseContent; entity stays null otherwise. */
    public void parseError() {
        try {
            entity = new Gson().fromJson(responseContent, ErrorEntity.class);
        } catch (JsonParseException e) {
            entity = null;
        }
    }

    public static class ErrorEntity {
        public ErrorInfo error;
    }

    public static class ErrorInfo {
        public int code;
        public String message;
    }
}
