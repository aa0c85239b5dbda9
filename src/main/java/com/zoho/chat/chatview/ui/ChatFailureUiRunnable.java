/*
 * UI-thread half of the failure path. When messages exist it sets state 3 and redraws the whole
 * list, passing the scroll-to-same-position flag and the force flag. In every case it then calls
 * handleFailure.
 */
package com.zoho.chat.chatview.ui;

class ChatFailureUiRunnable implements Runnable {
    final ChatFailureRunnable parent;
    final int finalCount;
    public ChatFailureUiRunnable(ChatFailureRunnable parent, int count){
        this.parent = parent;
        this.finalCount = count;
    }
    @Override
    public void run(){
        if (this.finalCount > 0){
            ChatActivity.setState(this.parent.parent.chatActivity, 3);
            ChatActivity chatActivity = this.parent.parent.chatActivity;
            ChatActivity.updateMessagesInListAll(chatActivity, ChatActivity.callHasScrollToSamePosition(chatActivity),false,this.parent.finalRefresh);
        }
        this.parent.parent.chatActivity.handleFailure();
    }
}
