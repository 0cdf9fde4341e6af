/*
 * Builds the conversation of a chat screen from the intent extras and wires the screen's views to
 * it. The title shows the conversation title with a back button, the list shows its messages, and
 * the send button sends the typed text. The getters expose the adapter and the peer to other chat
 * classes.
 */
package com.rallalia.bln.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.rallalia.bln.R;
import com.rallalia.bln.adapter.ChatMsgListAdapter;
import com.rallalia.bln.view.TitleView;

/**
 * Owns the conversation of a chat screen, its message list and the input bar.
 */
public class ChatController implements View.OnClickListener {
    private final EditText input;
    private final Conversation conversation;
    private final ChatMsgListAdapter adapter;
    private final boolean isGroup;
    private final String targetID;
    private final long groupID;

    public ChatController(ChatActivity activity) {
        Intent intent = activity.getIntent();
        // Extras as NotificationClickEventReceiver sets them: a group chat uses groupID, which
        // defaults to 0 when absent, and a single chat uses the target id ChatActivity already
        // read.
        isGroup = intent.getBooleanExtra("isGroup", false);
        targetID = activity.mTargetID;
        groupID = intent.getLongExtra("groupID", 0);
        conversation = isGroup ? Conversation.createGroupConversation(groupID)
                : Conversation.createSingleConversation(targetID);

        TitleView title = (TitleView) activity.findViewById(R.id.chat_title);
        title.setTitle(conversation.getTitle());
        title.showLeftButton();
        title.setLeftButton(new ChatBackListener(activity));

        adapter = new ChatMsgListAdapter(activity, conversation);
        ListView listView = (ListView) activity.findViewById(R.id.chat_list);
        listView.setAdapter(adapter);
        input = (EditText) activity.findViewById(R.id.chat_input);
        // This object is the send button's listener; onClick below handles the tap.
        activity.findViewById(R.id.chat_send_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString();
        // An empty box sends nothing; a text of only spaces has a length above 0 and is sent.
        if (text.length() == 0) {
            return;
        }
        // The box is cleared and the message is added to the list before sending, so it shows at
        // once without waiting for the send.
        input.setText("");
        Message msg = conversation.createSendMessage(new TextContent(text));
        adapter.addMessage(msg);
        JMessageClient.sendMessage(msg);
    }

    public ChatMsgListAdapter getAdapter() {
        return adapter;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public String getTargetID() {
        return targetID;
    }

    public long getGroupID() {
        return groupID;
    }
}
