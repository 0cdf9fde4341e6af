/*
 * Receives upload progress from the messaging SDK and posts each value to the activity's UI
 * thread, where a runnable writes it into the row's progress text.
 */
package com.rallalia.bln.adapter;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;

class UploadProgressCallback extends ProgressUpdateCallback {
    final ChatMsgListAdapter outer;
    private final ChatMsgViewHolder holder;

    UploadProgressCallback(ChatMsgListAdapter outer, ChatMsgViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onProgressUpdate(final double progress) {
        outer.activity.runOnUiThread(new UploadProgressRunnable(this, holder, progress));
    }
}
