package com.zoho.chat.chatview.ui;

import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

class ChatActivity$52$3 implements Runnable {
    final ChatActivity$52 parent;
    public ChatActivity$52$3(ChatActivity$52 parent)
    {
        this.parent = parent;
    }
    @Override
    public void run(){
        // Marks the current chat as seen for the active user.
        ChatServiceUtil.markSeen(ChatActivity.getCliqUser(this.parent.chatActivity), this.parent.chatActivity.chatdata.getChid(),false);
    }
}
