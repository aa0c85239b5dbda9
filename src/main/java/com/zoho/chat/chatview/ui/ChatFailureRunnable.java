/*
 * Background step after a failed chat sync. It counts the rows from fetchCursorOne, treating a
 * null cursor as zero, and passes that count and the force-refresh flag to ChatFailureUiRunnable
 * on the UI thread.
 */
package com.zoho.chat.chatview.ui;

class ChatFailureRunnable implements Runnable {
    final ChatSyncReceiver parent;
    final Boolean finalRefresh;
    public ChatFailureRunnable(ChatSyncReceiver parent, Boolean isForceRefresh)
    {
        this.parent = parent;
        this.finalRefresh = isForceRefresh;
    }
    @Override
    public void run(){
        ChatActivity.CursorData messageCursor = ChatActivity.fetchCursorOne(this.parent.chatActivity);
        int count = (messageCursor != null) ? messageCursor.getCount() : 0;
        this.parent.chatActivity.runOnUiThread(new ChatFailureUiRunnable(this,count));
    }
}
