/*
 * Posted on the UI thread when a translation request fails; its only step hides ChatActivity's top
 * loader, reaching the activity through the listener it holds.
 */
package com.zoho.chat.chatview.ui;

class TranslateFailureRunnable implements Runnable {

    final TranslateMessageListener parent;

    public TranslateFailureRunnable(TranslateMessageListener listener) {
        super();
        this.parent = listener;
    }

    @Override
    public void run() {
        ChatActivity.invokeShowTopLoader(parent.chatActivity, false);
    }
}
