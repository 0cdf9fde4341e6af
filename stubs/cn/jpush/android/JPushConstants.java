// Stand-in for the JPush core SDK: its constants.
package cn.jpush.android;

public class JPushConstants {
    public static String SDK_VERSION = "standin-1.0";
}
