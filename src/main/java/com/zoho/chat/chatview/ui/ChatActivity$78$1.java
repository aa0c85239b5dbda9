package com.zoho.chat.chatview.ui;

/**
 * Hides the top loader on the UI thread after a failed translation request.
 */
class ChatActivity$78$1 implements Runnable {

    final ChatActivity$78 parent;

    public ChatActivity$78$1(ChatActivity$78 anonymousClass7881) {
        super();
        this.parent = anonymousClass7881;
    }

    @Override
    public void run() {
        ChatActivity.invokeShowTopLoader(parent.chatActivity, false);
    }
}
