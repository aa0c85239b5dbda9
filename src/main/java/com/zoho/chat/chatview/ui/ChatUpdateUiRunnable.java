/*
 * UI-thread follow-up of ChatUpdateRunnable. It recomputes input area visibility, redraws the
 * toolbar, then updates the message list with the activity's scroll-to-same-position flag.
 */
package com.zoho.chat.chatview.ui;

class ChatUpdateUiRunnable implements Runnable {
    final ChatUpdateRunnable parent;
    public ChatUpdateUiRunnable(ChatUpdateRunnable parent)
    {
        this.parent = parent;
    }
    @Override
    public void run(){
        ChatActivity.handleInputAreaVisibilityFor(this.parent.parent.chatActivity);
        this.parent.parent.chatActivity.handleBaseToolBar();
        ChatActivity chatActivity = this.parent.parent.chatActivity;
        ChatActivity.updateMessagesInList(chatActivity, ChatActivity.callHasScrollToSamePosition(chatActivity));
    }
}
