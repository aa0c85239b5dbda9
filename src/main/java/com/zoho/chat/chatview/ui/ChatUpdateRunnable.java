/*
 * Reinitialises ChatActivity's chat data through callInitializeChatData for the current chat id,
 * keeps the visible chunk list across that call, then posts ChatUpdateUiRunnable to the UI thread.
 */
package com.zoho.chat.chatview.ui;

import java.util.ArrayList;

class ChatUpdateRunnable implements java.lang.Runnable {

    final ChatSyncReceiver parent;

    public ChatUpdateRunnable(ChatSyncReceiver parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        // Captured before reinitialising; chatdata is read again afterwards, so the list is
        // reapplied to whatever chatdata holds after the call.
        ArrayList visibleList = parent.chatActivity.chatdata.getVisibleChunks();
        ChatActivity.callInitializeChatData(parent.chatActivity, parent.chatActivity.chatdata.getChid());
        // A null or empty list leaves the reinitialised visible chunks as they are.
        if (visibleList != null && !visibleList.isEmpty()) {
            parent.chatActivity.chatdata.setVisibleChunk(visibleList);
        }
        // Posted last, so the UI step reads the reinitialised chat data.
        parent.chatActivity.runOnUiThread(new ChatUpdateUiRunnable(this));
    }
}
