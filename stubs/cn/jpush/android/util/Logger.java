// Stand-in for the JPush core SDK: its logger; the argument-less calls log nothing.
package cn.jpush.android.util;

import android.util.Log;

public class Logger {
    public static void info() {
    }

    public static void debug() {
    }

    public static void warn() {
    }

    public static void error() {
    }

    public static void ignoredException() {
    }

    public static void d() {
    }

    public static void trace() {
    }

    public static void debug(String tag, String message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(String.valueOf(tag), String.valueOf(message));
    }
}
