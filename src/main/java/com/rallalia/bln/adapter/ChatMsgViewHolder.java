/*
 * Groups the views of one chat message row so they are looked up only once. ResendClickListener
 * switches failIcon, loadingIcon and progressText on it while a message is sent again.
 */
package com.rallalia.bln.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached child views of a chat message row, stored in the row's tag.
 */
class ChatMsgViewHolder {
    TextView timeText;
    LinearLayout row;
    ImageView avatarView;
    TextView nameText;
    TextView textView;
    ImageView contentView;
    ImageView voiceView;
    ImageView loadingIcon;
    ImageView failIcon;
    TextView progressText;
}
