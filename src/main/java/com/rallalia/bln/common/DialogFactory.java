/*
 * Builds three kinds of dialog, each from an inflated layout set as an AlertDialog's view, with
 * every button wired to the single click listener the caller passes in. None of them shows the
 * dialog; the caller must call show on the result. createButtonDialog and createMessageDialog
 * close on back or an outside touch, while createTextDialog closes only when code dismisses it.
 */
package com.rallalia.bln.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rallalia.bln.R;

public class DialogFactory {
    /**
     * 构造一个带按钮的对话框
     *
     * @param ctx
     *            上下文
     *
     * @return 返回构造的Dialog
     */
    public static Dialog createButtonDialog(final Context ctx,
                                            View.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        LayoutInflater factory = LayoutInflater.from(ctx);
        // With a null root, inflate does not apply the layout_ attributes of the XML root view.
        final View dialogView = factory.inflate(
                R.layout.dialog_base_with_button, null);
        builder.setView(dialogView);

        // findViewById returns null if the layout lacks these ids, and the setOnClickListener
        // calls below would then throw.
        Button cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        Button commitBtn = dialogView.findViewById(R.id.commit_btn);

        Dialog dialog = builder.create();

        // One listener serves both buttons, so it must tell them apart by the clicked view's id.
        // Buttons in a custom view do not close the dialog themselves, so the listener has to call
        // dismiss.
        cancelBtn.setOnClickListener(clickListener);
        commitBtn.setOnClickListener(clickListener);

        // Back and outside touches close the dialog without calling clickListener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * 构造一个带制定文本的对话框
     *
     * @param ctx
     *            上下文
     * @param text
     *            文本
     *
     * @return 返回构造的Dialog
     */
    public static Dialog createTextDialog(final Context ctx, String title,
                                            String text, View.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        LayoutInflater factory = LayoutInflater.from(ctx);
        final View dialogView = factory.inflate(R.layout.dialog_base, null);
        builder.setView(dialogView);
        Dialog dialog = builder.create();

        TextView titleTv = dialogView.findViewById(R.id.dialog_base_title_tv);
        TextView contentTv = dialogView.findViewById(R.id.dialog_base_text_tv);
        Button confirmBtn = dialogView.findViewById(R.id.dialog_base_confirm_btn);

        // 标题
        titleTv.setText(title);
        // 内容
        contentTv.setText(text);

        // The confirm button is the only way out, because the dialog cannot be cancelled by back
        // either, so the listener must dismiss the returned Dialog or it stays up.
        confirmBtn.setOnClickListener(clickListener);

        // 即使点击外部位置也不会关闭对话框
        dialog.setCancelable(false);

        return dialog;
    }
    /**
     * 构造一个带按钮的对话框
     *
     * @param ctx
     *            上下文
     *
     * @return 返回构造的Dialog
     * 消息
     */
    public static Dialog createMessageDialog(final Context ctx, String title,boolean isOther,
                                            View.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        LayoutInflater factory = LayoutInflater.from(ctx);
        final View dialogView = factory.inflate(
                R.layout.dialog_msg_alert, null);
        builder.setView(dialogView);
        Button one_button= dialogView.findViewById(R.id.copy_msg_btn);
        Button two_button= dialogView.findViewById(R.id.forward_msg_btn);
        View two_line = dialogView.findViewById(R.id.forward_split_line);
        View three_line = dialogView.findViewById(R.id.delete_split_line);
        Button three_button=dialogView.findViewById(R.id.delete_msg_btn);
        TextView tittle_tv=dialogView.findViewById(R.id.dialog_title);
        // With isOther set, the copy and forward buttons and both split lines are set to GONE so
        // they take no space, leaving the title and the delete button.
        if (isOther){
            one_button.setVisibility(View.GONE);
            two_button.setVisibility(View.GONE);
            two_line.setVisibility(View.GONE);
            three_line.setVisibility(View.GONE);

        }
        tittle_tv.setText(title);
        Dialog dialog = builder.create();
        // Listeners are set on all three buttons even when two are GONE; a GONE view gets no
        // clicks, so with isOther only the delete button reaches clickListener.
        one_button.setOnClickListener(clickListener);
        two_button.setOnClickListener(clickListener);
        three_button.setOnClickListener(clickListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
