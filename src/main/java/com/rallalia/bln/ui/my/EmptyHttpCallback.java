/*
 * A ResultListener whose success and failure handlers both do nothing; it stores the
 * MyInfoActivity it was built with but does not use it.
 */
package com.rallalia.bln.ui.my;

import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;

/**
 * http回调空类
 */
class EmptyHttpCallback implements ResultListener {

    final MyInfoActivity activity;

    EmptyHttpCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
