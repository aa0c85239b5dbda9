package com.zoho.chat.chatview.ui;

class ChatActivity$52$2$1 implements Runnable {
    final ChatActivity$52$2 parent;
    final int finalCount;
    public ChatActivity$52$2$1(ChatActivity$52$2 parent, int i){
        this.parent = parent;
        this.finalCount = i;
    }
    @Override
    public void run(){
        // The list refreshes only when messages exist. handleFailure runs in every case, after any
        // refresh.
        if (this.finalCount > 0){
            ChatActivity.setState(this.parent.parent.chatActivity, 3);
            ChatActivity chatActivity = this.parent.parent.chatActivity;
            ChatActivity.updateMessagesInListAll(chatActivity, ChatActivity.callHasScrollToSamePosition(chatActivity),false,this.parent.finalRefresh);
        }
        this.parent.parent.chatActivity.handleFailure();
    }
}
