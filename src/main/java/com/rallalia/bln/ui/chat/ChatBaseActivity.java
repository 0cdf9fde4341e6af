/*
 * Base of the chat screens: after BaseActivity's setup it reads the logged-in IM user. When there
 * is none it shows a modal dialog whose two buttons get listeners bound to this activity. Subclass
 * onCreate code still runs afterwards, with the dialog on top.
 */
package com.rallalia.bln.ui.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.rallalia.bln.R;
import com.rallalia.bln.ui.base.BaseActivity;

/**
 * Base of the chat screens: without an IM login it says so in a dialog (close the chat, or stay).
 */
public class ChatBaseActivity extends BaseActivity {
    Dialog dialog;
    /**
     * Null when no IM user is logged in; it is read once, in onCreate.
     */
    UserInfo myInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myInfo = JMessageClient.getMyInfo();
        if (myInfo == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.chat_dialog, null);
            view.findViewById(R.id.chat_dialog_close).setOnClickListener(new DialogCloseListener(this));
            view.findViewById(R.id.chat_dialog_stay).setOnClickListener(new DialogExitListener(this));
            dialog = new AlertDialog.Builder(this).setView(view).create();
            // Not cancelable, so back or an outside tap cannot dismiss it; only its buttons lead
            // on.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /** Messages posted to a BaseHandler of this screen. */
    void handleMsg(Message msg) {
    }
}
