/*
 * Holds the time, title and content text views of one notice row. They are set once at inflation
 * and reused whenever the row is recycled.
 */
package com.rallalia.bln.adapter;

import android.widget.TextView;

class MsgCenterNoticeViewHolder {
     public TextView timeText;
     public TextView titleText;
     public TextView contentText;
    final MsgCenterNoticeAdapter adapter;

    MsgCenterNoticeViewHolder(MsgCenterNoticeAdapter adapter) {
        this.adapter = adapter;
    }
}
