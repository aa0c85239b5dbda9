/*
 * Reloads the chat data for the current chid off the UI thread while keeping the visible chunk
 * list across the reload, then posts ChatInfoUiRunnable to redraw the toolbar.
 */
package com.zoho.chat.chatview.ui;

import android.util.Log;

import java.util.ArrayList;

class ChatInfoRunnable implements Runnable {
    final ChatSyncReceiver parent;
    public ChatInfoRunnable(ChatSyncReceiver parent)
    {
        this.parent = parent;
    }
    @Override
    public void run(){
        try{
            // The list is captured before callInitializeChatData so it can be put back afterwards.
            // A null or empty list is left as the reload sets it.
            ArrayList<String> chunksList =  this.parent.chatActivity.chatdata.getVisibleChunks();
            ChatActivity.callInitializeChatData(this.parent.chatActivity, this.parent.chatActivity.chatdata.getChid());
            if(chunksList != null && !chunksList.isEmpty()){
                this.parent.chatActivity.chatdata.setVisibleChunk(chunksList);
            }
            this.parent.chatActivity.runOnUiThread(new ChatInfoUiRunnable(this));
        }catch(Exception e){
            Log.e("ChatActivity", Log.getStackTraceString(e));
        }
    }
}
