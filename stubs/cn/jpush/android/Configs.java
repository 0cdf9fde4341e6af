// Stand-in for the JPush core SDK: its configuration; "now" is the device clock.
package cn.jpush.android;

public class Configs {
    /** Current time in milliseconds (the real SDK corrects it by the server time). */
    public static long getReportTime() {
        return System.currentTimeMillis();
    }
}
