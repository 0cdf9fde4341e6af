/*
 * Second step after IM registration: the user and password kept here are passed to app.loginIm.
 * Any status other than the two accepted codes is only logged and ends the chain, so no login is
 * attempted.
 */
package com.rallalia.bln;

import android.util.Log;

import cn.jpush.im.api.BasicCallback;

/**
 * Registered, or already registered (898001): log in to the IM service.
 */
class ImRegisterCallback extends BasicCallback {
    final AppContext app;
    final String user;
    final String password;

    ImRegisterCallback(AppContext app, String user, String password) {
        this.app = app;
        this.user = user;
        this.password = password;
    }

    @Override
    public void gotResult(int status, String desc) {
        if (status == 0 || status == 898001) {
            app.loginIm(user, password);
        } else {
            Log.i("ImRegisterCallback", status + " " + desc);
        }
    }
}
