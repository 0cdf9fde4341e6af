// Stand-in for the JMessage IM SDK internals: builds the Authorization header.
package cn.jpush.im.android.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class AuthUtil {
    public static String buildAuthorization(String userId, String token) {
        byte[] bytes = (userId + ":" + token).getBytes(Charset.forName("UTF-8"));
        return "Basic " + Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
