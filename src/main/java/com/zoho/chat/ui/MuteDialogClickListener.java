/*
 * Dialog button listener that confirms a call from the chat history: branch 0 goes to the
 * video-call confirmation and any other branch goes to the audio-call one.
 */
package com.zoho.chat.ui;

import android.content.DialogInterface;

import com.zoho.cliq.chatclient.CliqUser;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class MuteDialogClickListener implements DialogInterface.OnClickListener {
    public final int branch;
    public final CliqUser user;
    public final ChatHistoryFragmentKt chatHistory;
    public final String title;
    public final String message;
    /**
     * The constructor takes branch last; user, chat history, title and message are passed
     * unchanged to the confirmation together with the dialog and the pressed button value.
     */
    public MuteDialogClickListener(CliqUser user, ChatHistoryFragmentKt chatHistory, String title, String message, int branch) { this.branch = branch; this.user = user; this.chatHistory = chatHistory; this.title = title; this.message = message; }
    @Override public final void onClick(DialogInterface d, int w) {
        switch (this.branch) {
            case 0 -> ChatHistoryFragmentKt.MyCallback.confirmVideoCall(this.user, this.chatHistory, this.title, this.message, d, w);
            default -> ChatHistoryFragmentKt.MyCallback.confirmAudioCall(this.user, this.chatHistory, this.title, this.message, d, w);
        }
    }
}
