package com.zoho.chat.chatview.ui;

class ChatActivity$52$7$1 implements Runnable {
    final ChatActivity$52$7 parent;
    public ChatActivity$52$7$1(ChatActivity$52$7 parent)
    {
        this.parent = parent;
    }
    @Override
    public void run(){
        // After the reload, the input area and toolbar refresh first, then the message list keeps
        // its scroll position if needed.
        ChatActivity.handleInputAreaVisibilityFor(this.parent.parent.chatActivity);
        this.parent.parent.chatActivity.handleBaseToolBar();
        ChatActivity chatActivity = this.parent.parent.chatActivity;
        ChatActivity.updateMessagesInList(chatActivity, ChatActivity.callHasScrollToSamePosition(chatActivity));
    }
}
