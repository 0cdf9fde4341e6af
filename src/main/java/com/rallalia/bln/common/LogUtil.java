/*
 * Wraps Log.d behind a public static DEBUG switch; setting it to false anywhere silences every
 * later call across the app.
 */
package com.rallalia.bln.common;

import android.util.Log;

/**
 * Debug log, written only while DEBUG is on.
 */
public class LogUtil {
    public static boolean DEBUG = true;

    public static void log(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}
