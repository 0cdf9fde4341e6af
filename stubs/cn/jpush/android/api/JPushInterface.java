// Stand-in for the JPush core SDK: a push service that accepts any alias.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

public class JPushInterface {
    private static String alias;

    /** Keeps the alias and reports success (0) to the callback before returning. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            // The real SDK calls back later, once its server has answered.
            callback.gotResult(0, alias, Collections.<String>emptySet());
        }
    }

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }
}
