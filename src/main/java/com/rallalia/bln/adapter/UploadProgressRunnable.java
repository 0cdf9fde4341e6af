/*
 * Writes one upload progress value into a chat row's progress text as a truncated percentage, e.g.
 * 0.999 shows "99%". The activity runs it on the UI thread.
 */
package com.rallalia.bln.adapter;

class UploadProgressRunnable implements Runnable {
    final UploadProgressCallback parent;
    private final ChatMsgViewHolder holder;
    private final double progress;

    UploadProgressRunnable(UploadProgressCallback parent, ChatMsgViewHolder holder, double progress) {
        this.parent = parent;
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        holder.progressText.setText((int) (progress * 100) + "%");
    }
}
