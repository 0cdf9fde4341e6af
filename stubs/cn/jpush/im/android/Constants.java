// Stand-in for the JMessage IM SDK internals: its constants and the application context.
package cn.jpush.im.android;

import android.content.Context;

public class Constants {
    public static String BASE_URL = "http://localhost/";
    /** Set by JMessageClient.init. */
    public static Context appContext;
}
