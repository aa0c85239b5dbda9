/*
 * Background step of a chat refresh. It fetches the message cursor, counts its rows with null as
 * zero, and posts the cursor, the count and the received bundle to ChatRefreshUiRunnable on the UI
 * thread.
 */
package com.zoho.chat.chatview.ui;

import android.os.Bundle;

class ChatRefreshRunnable implements Runnable {
    final ChatSyncReceiver parent;
    final Bundle bundle;
    public ChatRefreshRunnable(ChatSyncReceiver parent, Bundle bundle)
    {
        this.parent = parent;
        this.bundle = bundle;
    }
    @Override
    public void run(){
        ChatActivity.CursorData messageCursor = ChatActivity.fetchCursorOne(this.parent.chatActivity);
        int count = (messageCursor != null) ? messageCursor.getCount() : 0;
        this.parent.chatActivity.runOnUiThread(new ChatRefreshUiRunnable(this,messageCursor,count));
    }
}
