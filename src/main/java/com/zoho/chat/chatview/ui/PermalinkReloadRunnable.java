/*
 * Background step of a permalink reload. It captures the visible chunks, reinitialises the chat
 * data for the current chid, restores the list if it was non-empty, then posts
 * PermalinkReloadUiRunnable with the same bundle. Exceptions are not caught here.
 */
package com.zoho.chat.chatview.ui;

import android.os.Bundle;

import java.util.ArrayList;

class PermalinkReloadRunnable implements Runnable {
    final ChatSyncReceiver parent;
    final Bundle bundle;
    public PermalinkReloadRunnable(ChatSyncReceiver parent, Bundle bundle)
    {
        this.parent = parent;
        this.bundle = bundle;
    }
    @Override
    public void run(){
        ArrayList<String> chunksList =  this.parent.chatActivity.chatdata.getVisibleChunks();
        ChatActivity.callInitializeChatData(this.parent.chatActivity, this.parent.chatActivity.chatdata.getChid());
        if(chunksList != null && !chunksList.isEmpty()){
            this.parent.chatActivity.chatdata.setVisibleChunk(chunksList);
        }
        this.parent.chatActivity.runOnUiThread(new PermalinkReloadUiRunnable(this));
    }
}
