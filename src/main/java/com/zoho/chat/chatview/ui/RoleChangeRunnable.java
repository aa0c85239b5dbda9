/*
 * Background reload after a role change. It captures the visible chunks, reinitialises the chat
 * data and restores a non-empty list, as the info and permalink paths do, then posts
 * RoleChangeUiRunnable. Exceptions are not caught here.
 */
package com.zoho.chat.chatview.ui;

import java.util.ArrayList;

class RoleChangeRunnable implements Runnable {
    final ChatSyncReceiver parent;
    public RoleChangeRunnable(ChatSyncReceiver parent)
    {
        this.parent = parent;
    }
    @Override
    public void run(){
        ArrayList<String> chunksList =  this.parent.chatActivity.chatdata.getVisibleChunks();
        ChatActivity.callInitializeChatData(this.parent.chatActivity, this.parent.chatActivity.chatdata.getChid());
        if(chunksList != null && !chunksList.isEmpty()){
            this.parent.chatActivity.chatdata.setVisibleChunk(chunksList);
        }
        this.parent.chatActivity.runOnUiThread(new RoleChangeUiRunnable(this));
    }
}
