/*
 * Shows transfer progress on a chat row as a whole percentage. Progress is a fraction from 0 to 1,
 * and the cast truncates, e.g. 0.457 becomes "45%".
 */
package com.rallalia.bln.adapter;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;

class ProgressTextCallback extends ProgressUpdateCallback {
    final ChatMsgListAdapter outer;
    private final ChatMsgViewHolder holder;

    ProgressTextCallback(ChatMsgListAdapter outer, ChatMsgViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onProgressUpdate(double progress) {
        holder.progressText.setText(((int) (progress * 100)) + "%");
    }
}
