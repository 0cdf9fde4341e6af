/*
 * Binds a conversation's messages into chat rows. getView reuses a ChatMsgViewHolder per row and
 * first hides every optional view. It then shows the parts for the content type (text, image,
 * voice, or a custom blacklist notice) and, for sent messages, the sending or failed state.
 * addMessage and resendMessage grow the same list the adapter reads. One MediaPlayer per adapter
 * plays voice messages through playMessageAnimation, which the click listeners call.
 */
package com.rallalia.bln.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.rallalia.bln.R;
import com.rallalia.bln.common.TimeFormatter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The messages of one conversation, oldest first. A sent message shows a spinner while it is
 * going and a fail icon (tap to resend) when it failed.
 */
public class ChatMsgListAdapter extends BaseAdapter {
    /**
     * context and activity are the same object. context is used for system services, resources,
     * image loading and toasts.
     */
    Context context;
    Activity activity;
    Conversation conversation;
    Dialog dialog;
    /**
     * Kept as returned by conversation.getAllMessage, without a copy. addMessage and resendMessage
     * append to this list.
     */
    List<Message> messages;
    int screenWidth;
    private final LayoutInflater inflater;
    /**
     * One player is shared by all rows, so starting a voice message resets whatever was playing
     * before.
     */
    private final MediaPlayer player = new MediaPlayer();

    public ChatMsgListAdapter(Activity activity, Conversation conversation) {
        this.activity = activity;
        this.context = activity;
        this.conversation = conversation;
        this.messages = conversation.getAllMessage();
        this.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addMessage(Message msg) {
        messages.add(msg);
        // Every change to messages is followed by a refresh, so the list view's count matches the
        // data.
        notifyDataSetChanged();
    }

    /** Sends the message again; a message not in the list yet is added first. */
    public void resendMessage(Message msg) {
        if (!messages.contains(msg)) {
            messages.add(msg);
        }
        JMessageClient.sendMessage(msg);
        // Refreshing here binds the row again with whatever status the message has now.
        notifyDataSetChanged();
    }

    /** state 1: a headset is plugged in, so voice plays through it instead of the speaker. */
    public void setHeadsetState(int state) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only state 0 turns the speakerphone on. Any other value, not just 1, turns it off.
        audioManager.setSpeakerphoneOn(state == 0);
    }

    /**
     * Static so that the listener classes can call it with the adapter. The steps follow the order
     * MediaPlayer requires: reset, set the source, prepare synchronously, then start. The icon
     * animation starts only after playback has started.
     */
    static void playMessageAnimation(ChatMsgListAdapter adapter, ChatMsgViewHolder holder, Animation animation, Message msg) {
        VoiceContent content = (VoiceContent) msg.getContent();
        try {
            // reset brings the shared player back to idle from whatever state the last playback
            // left it in, so a new source can be set.
            adapter.player.reset();
            adapter.player.setOnErrorListener(new MediaErrorListener(adapter));
            // Plays the local file. For received voice, bindVoice starts a download when that file
            // is missing.
            adapter.player.setDataSource(content.getLocalPath());
            adapter.player.prepare();
            adapter.player.start();
            holder.voiceView.startAnimation(animation);
        } catch (IOException e) {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.voice_fetch_failed_toast),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message msg = messages.get(position);
        ChatMsgViewHolder holder;
        // Views are looked up once per inflated row and kept in the tag. A recycled row reuses its
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_msg_item, parent, false);
            holder = new ChatMsgViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.chat_item_time);
            holder.row = (LinearLayout) convertView.findViewById(R.id.chat_item_row);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.chat_item_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.chat_item_name);
            holder.textView = (TextView) convertView.findViewById(R.id.chat_item_text);
            holder.contentView = (ImageView) convertView.findViewById(R.id.chat_item_picture);
            holder.voiceView = (ImageView) convertView.findViewById(R.id.chat_item_voice);
            holder.loadingIcon = (ImageView) convertView.findViewById(R.id.chat_item_loading);
            holder.failIcon = (ImageView) convertView.findViewById(R.id.chat_item_fail);
            holder.progressText = (TextView) convertView.findViewById(R.id.chat_item_progress);
            convertView.setTag(holder);
        } else {
            holder = (ChatMsgViewHolder) convertView.getTag();
        }

        boolean send = msg.getDirect() == MessageDirect.send;
        holder.timeText.setText(new TimeFormatter(context, msg.getCreateTime()).formatTime());
        holder.nameText.setText(msg.getFromName());
        // Sent messages sit at the end of the row and received ones at the start.
        holder.row.setGravity(send ? Gravity.END : Gravity.START);
        holder.avatarView.setOnClickListener(new EmptyClickListener(this));
        // Everything optional is hidden and the loading animation is cleared first, because a
        // recycled row may still show parts of another message's type or send state.
        holder.textView.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.GONE);
        holder.voiceView.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
        holder.loadingIcon.clearAnimation();
        holder.loadingIcon.setVisibility(View.GONE);
        holder.failIcon.setVisibility(View.GONE);

        // Content types other than these four leave the row with only its time and name.
        ContentType type = msg.getContentType();
        if (type == ContentType.text) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(((TextContent) msg.getContent()).getText());
            holder.textView.setOnLongClickListener(new MsgLongClickListener(this, msg, position));
        } else if (type == ContentType.image) {
            bindImage(holder, msg, position);
        } else if (type == ContentType.voice) {
            bindVoice(holder, msg, send);
        } else if (type == ContentType.custom) {
            // A missing or false "blackList" value leaves the custom message with no visible
            // content.
            Boolean blackList = ((CustomContent) msg.getContent()).getBooleanValue("blackList");
            if (blackList != null && blackList) {
                holder.textView.setVisibility(View.VISIBLE);
                holder.textView.setText(R.string.im_error_blacklisted);
            }
        }

        // Received messages never show a spinner or a fail icon.
        if (send) {
            bindSendState(holder, msg);
        }
        return convertView;
    }

    private void bindImage(ChatMsgViewHolder holder, Message msg, int position) {
        ImageContent content = (ImageContent) msg.getContent();
        String path = content.getLocalThumbnailPath();
        holder.contentView.setVisibility(View.VISIBLE);
        // The local thumbnail is shown when its file exists. Otherwise a download starts, and
        // ImageDownloadCallback gets the path and this holder.
        if (new File(path).exists()) {
            Picasso.with(context).load(new File(path)).into(holder.contentView);
        } else {
            content.downloadThumbnailImage(msg, new ImageDownloadCallback(this, path, holder));
        }
        holder.contentView.setOnLongClickListener(new MsgLongClickListener(this, msg, position));
    }

    private void bindVoice(ChatMsgViewHolder holder, Message msg, boolean send) {
        VoiceContent content = (VoiceContent) msg.getContent();
        holder.voiceView.setVisibility(View.VISIBLE);
        holder.textView.setVisibility(View.VISIBLE);
        // Duration is shown followed by a double-quote mark, so 5 is shown as 5".
        holder.textView.setText(content.getDuration() + "\"");
        // The icon blinks for about as long as the recording plays.
        Animation animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        // Each run lasts 500 ms, and REVERSE fades back on every other run. A duration of 5 gives
        // a repeat count of 9, which is 10 runs or 5 seconds. A duration of 0 gives 0 repeats, a
        // single 500 ms fade.
        animation.setRepeatCount(Math.max(content.getDuration() * 2 - 1, 0));
        if (send) {
            holder.voiceView.setOnClickListener(new MsgAnimationClickListener(this, holder, animation, msg));
        } else {
            // A received voice starts downloading when its local file is missing. The click
            // listener is attached either way.
            if (!new File(content.getLocalPath()).exists()) {
                content.downloadVoiceFile(msg, new VoiceDownloadCallback(this));
            }
            holder.voiceView.setOnClickListener(new VoiceMessageClickListener(this, msg, holder, animation));
        }
    }

    private void bindSendState(ChatMsgViewHolder holder, Message msg) {
        MessageStatus status = msg.getStatus();
        // created and send_going both count as in progress. The spinner turns once per second
        // about its own centre, at a linear pace with no end, until a later bind clears it.
        if (status == MessageStatus.created || status == MessageStatus.send_going) {
            holder.loadingIcon.setVisibility(View.VISIBLE);
            Animation sending = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sending.setDuration(1000);
            sending.setRepeatCount(Animation.INFINITE);
            sending.setInterpolator(new LinearInterpolator());
            holder.loadingIcon.startAnimation(sending);
            // The check keeps repeated binds of the same message from setting a new send-complete
            // callback each time.
            if (!msg.isSendCompleteCallbackExists()) {
                msg.setOnSendCompleteCallback(new SendResultCallback(this, holder));
            }
            if (msg.getContentType() == ContentType.image) {
                // An image that is still uploading is dimmed and shows a progress line. The upload
                // progress callback is set only once, like the send callback.
                holder.contentView.setAlpha(0.75f);
                holder.progressText.setVisibility(View.VISIBLE);
                if (!msg.isContentUploadProgressCallbackExists()) {
                    msg.setOnContentUploadProgressCallback(new UploadProgressCallback(this, holder));
                }
            }
        } else if (status == MessageStatus.send_fail) {
            // A failed send shows the fail icon, and tapping it resends through
            // ResendClickListener. Any other status shows neither icon.
            holder.failIcon.setVisibility(View.VISIBLE);
            holder.failIcon.setOnClickListener(new ResendClickListener(this, holder, msg));
        }
    }
}
