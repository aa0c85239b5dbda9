package com.zoho.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zoho.chat.R;
import com.zoho.chat.ui.LoadingProgressDialog;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;

/**
 * Listener of the message check started by CommonUtil.openChatMsg: on success the chat opens at
 * the message, on failure a toast says the message cannot be reached. The loading dialog is closed
 * on the main thread either way.
 */
public class OpenChatMsgListener extends CliqTask.Listener {
    private final CliqUser cliqUser;
    private final Context context;
    private final String chatId;
    private final String msgUid;
    private final boolean clearTop;
    private final LoadingProgressDialog dialog;

    public OpenChatMsgListener(CliqUser cliqUser, Context context, String chatId, String msgUid, boolean clearTop,
            LoadingProgressDialog dialog) {
        this.cliqUser = cliqUser;
        this.context = context;
        this.chatId = chatId;
        this.msgUid = msgUid;
        this.clearTop = clearTop;
        this.dialog = dialog;
    }

    public static void dismissDialogOnFailed(LoadingProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissDialogOnCompleted(LoadingProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void completed(CliqUser user, CliqResponse response) {
        super.completed(user, response);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new LoadingDialogRunnable(dialog, 1));
        main.post(() -> CommonUtil.openChat(cliqUser, context, chatId, msgUid, clearTop));
    }

    @Override
    public void failed(CliqUser user, CliqResponse response) {
        super.failed(user, response);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new LoadingDialogRunnable(dialog, 0));
        main.post(() -> ViewUtil.showToastMessage(context, context.getString(R.string.chat_message_permalink_inaccessible)));
    }
}
