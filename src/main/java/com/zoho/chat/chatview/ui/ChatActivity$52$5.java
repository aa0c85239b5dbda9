package com.zoho.chat.chatview.ui;

import android.os.Bundle;

import java.util.ArrayList;

class ChatActivity$52$5 implements Runnable {
    final ChatActivity$52 parent;
    final Bundle bundle;
    public ChatActivity$52$5(ChatActivity$52 parent, Bundle bundle)
    {
        this.parent = parent;
        this.bundle = bundle;
    }
    @Override
    public void run(){
        // Visible chunks survive the reinitialize when non-empty. The UI step runs only after the
        // data is reloaded.
        ArrayList<String> chunksList =  this.parent.chatActivity.chatdata.getVisibleChunks();
        ChatActivity.callInitializeChatData(this.parent.chatActivity, this.parent.chatActivity.chatdata.getChid());
        if(chunksList != null && !chunksList.isEmpty()){
            this.parent.chatActivity.chatdata.setVisibleChunk(chunksList);
        }
        this.parent.chatActivity.runOnUiThread(new ChatActivity$52$5$1(this));
    }
}
