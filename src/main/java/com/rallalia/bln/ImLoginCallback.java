/*
 * Completes an IM login by user name. Status 0 makes the user the push alias. Any other status is
 * only logged together with its description.
 */
package com.rallalia.bln;

import android.util.Log;

import cn.jpush.im.api.BasicCallback;

class ImLoginCallback extends BasicCallback {
    final AppContext app;
    final String user;

    ImLoginCallback(AppContext app, String user) {
        this.app = app;
        this.user = user;
    }

    @Override
    public void gotResult(int status, String desc) {
        if (status == 0) {
            app.setPushAlias(user);
        } else {
            Log.i("ImLoginCallback", status + " " + desc);
        }
    }
}
