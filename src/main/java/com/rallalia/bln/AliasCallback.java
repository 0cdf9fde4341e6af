/*
 * Receives the push service's answer to an alias request and only logs the alias with its result
 * code. The tags are ignored.
 */
package com.rallalia.bln;

import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

class AliasCallback implements TagAliasCallback {
    final AppContext app;

    AliasCallback(AppContext app) {
        this.app = app;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        Log.i("AliasCallback", "set alias " + alias + ": " + code);
    }
}
