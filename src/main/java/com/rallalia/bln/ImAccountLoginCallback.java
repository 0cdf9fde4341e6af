/*
 * Completes an IM login made with the push user account. Status 0 makes that account the push
 * alias through app.setPushAlias. Any other status is only logged with its description.
 */
package com.rallalia.bln;

import android.util.Log;

import cn.jpush.im.api.BasicCallback;

class ImAccountLoginCallback extends BasicCallback {
    final AppContext app;
    final String pushUserAccount;

    ImAccountLoginCallback(AppContext app, String pushUserAccount) {
        this.app = app;
        this.pushUserAccount = pushUserAccount;
    }

    @Override
    public void gotResult(int status, String desc) {
        if (status == 0) {
            app.setPushAlias(pushUserAccount);
        } else {
            Log.i("ImAccountLoginCallback", status + " " + desc);
        }
    }
}
