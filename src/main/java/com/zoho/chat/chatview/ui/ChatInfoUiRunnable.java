/*
 * Runs on the UI thread after ChatInfoRunnable's reload and only redraws the base toolbar.
 */
package com.zoho.chat.chatview.ui;

class ChatInfoUiRunnable implements Runnable {
    final ChatInfoRunnable parent;
    public ChatInfoUiRunnable(ChatInfoRunnable parent)
    {
        this.parent = parent;
    }
    @Override
    public void run(){
        this.parent.parent.chatActivity.handleBaseToolBar();
    }
}
