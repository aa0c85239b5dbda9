/*
 * Marks the current chat as seen for the activity's user through ChatServiceUtil.markSeen, passing
 * false as the third argument.
 */
package com.zoho.chat.chatview.ui;

import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

class MarkSeenRunnable implements Runnable {
    final ChatSyncReceiver parent;
    public MarkSeenRunnable(ChatSyncReceiver parent)
    {
        this.parent = parent;
    }
    @Override
    public void run(){
        ChatServiceUtil.markSeen(ChatActivity.getCliqUser(this.parent.chatActivity), this.parent.chatActivity.chatdata.getChid(),false);
    }
}
