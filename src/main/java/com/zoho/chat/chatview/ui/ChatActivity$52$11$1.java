package com.zoho.chat.chatview.ui;

class ChatActivity$52$11$1 implements Runnable {
    final ChatActivity$52$11 parent;
    public ChatActivity$52$11$1(ChatActivity$52$11 parent)
    {
        this.parent = parent;
    }
    /**
     * Runs on the UI thread after chat data was reinitialized, so the toolbar reads the new data.
     */
    @Override
    public void run(){
        this.parent.parent.chatActivity.handleBaseToolBar();
    }
}
