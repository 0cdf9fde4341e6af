/*
 * The counterpart to DialogRequestCallback with no dialog, used by HttpSender.post. A success body
 * goes through ApiResponse.parse to listener.onSuccess and an error goes to onFailure. Cancel and
 * finish are ignored, so a cancelled request never reaches the listener.
 */
package com.rallalia.bln.common;

import org.xutils.common.Callback;

class SimpleRequestCallback implements Callback.CommonCallback<String> {
    private final ResultListener listener;

    SimpleRequestCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String apiResponse) {
        // convert to object
        ApiResponse resultObj = ApiResponse.parse(apiResponse);

        // callback
        listener.onSuccess(resultObj);
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        this.listener.onFailure(throwable);
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onFinished() {
    }
}
