package com.zoho.chat.chatview.ui;

import com.zoho.chat.utils.ViewUtil;

class ChatActivity$52$6$1 implements Runnable {
    final ChatActivity$52$6 parent;
    public ChatActivity$52$6$1(ChatActivity$52$6 parent)
    {
        this.parent = parent;
    }
    @Override
    public void run(){
        // After the reload, the input area and toolbar refresh and the soft keyboard is hidden.
        ChatActivity.handleInputAreaVisibilityFor(this.parent.parent.chatActivity);
        this.parent.parent.chatActivity.handleBaseToolBar();
        ViewUtil.hideSoftKeyboard(this.parent.parent.chatActivity);
    }
}
