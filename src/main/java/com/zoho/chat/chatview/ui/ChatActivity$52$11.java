package com.zoho.chat.chatview.ui;

import android.util.Log;

import java.util.ArrayList;

class ChatActivity$52$11 implements Runnable {
    final ChatActivity$52 parent;
    public ChatActivity$52$11(ChatActivity$52 parent)
    {
        this.parent = parent;
    }
    @Override
    public void run(){
        try{
            // Visible chunks are read before reinitializing and set back afterwards only when
            // non-empty. The toolbar update is posted last.
            ArrayList<String> chunksList =  this.parent.chatActivity.chatdata.getVisibleChunks();
            ChatActivity.callInitializeChatData(this.parent.chatActivity, this.parent.chatActivity.chatdata.getChid());
            if(chunksList != null && !chunksList.isEmpty()){
                this.parent.chatActivity.chatdata.setVisibleChunk(chunksList);
            }
            this.parent.chatActivity.runOnUiThread(new ChatActivity$52$11$1(this));
        }catch(Exception e){
            Log.e("ChatActivity", Log.getStackTraceString(e));
        }
    }
}
