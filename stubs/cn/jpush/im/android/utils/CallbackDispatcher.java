// Stand-in for the JMessage IM SDK internals: hands results to callbacks, now or on the main thread.
package cn.jpush.im.android.utils;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.tasks.GetUserInfoListTask;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

public class CallbackDispatcher {
    public enum CallbackType {
        GET_USER_INFO_LIST
    }

    public static void dispatchSyncWithList(boolean sync, BasicCallback callback, int code, String desc,
                                            CallbackType type, List list) {
        if (sync) {
            deliver(callback, code, desc, type, list);
        } else {
            dispatchWithList(callback, code, desc, type, list);
        }
    }

    public static void dispatchWithList(final BasicCallback callback, final int code, final String desc,
                                        final CallbackType type, final List list) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(callback, code, desc, type, list);
            }
        });
    }

    public static void dispatchSync(boolean sync, BasicCallback callback, int code, String desc, CallbackType type) {
        dispatchSyncWithList(sync, callback, code, desc, type, null);
    }

    public static void dispatch(BasicCallback callback, int code, String desc, CallbackType type) {
        dispatchWithList(callback, code, desc, type, null);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(BasicCallback callback, int code, String desc, CallbackType type, List list) {
        if (callback == null) {
            return;
        }
        if (type == CallbackType.GET_USER_INFO_LIST && callback instanceof GetUserInfoListTask.GetUserInfoListCallback) {
            ((GetUserInfoListTask.GetUserInfoListCallback) callback).gotResult(code, desc, (List<UserInfo>) list);
        } else {
            callback.gotResult(code, desc);
        }
    }
}
