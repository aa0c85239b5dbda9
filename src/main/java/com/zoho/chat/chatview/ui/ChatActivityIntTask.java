/*
 * Defers a call that takes a ChatActivity and an int position. run() forwards that position to
 * runGetCursor when actionId is 0 and to onCreateSelection otherwise.
 */
package com.zoho.chat.chatview.ui;

public final class ChatActivityIntTask implements Runnable {
    // Selects which ChatActivity action this task runs
    public final int actionId;
    public final ChatActivity activity;
    public final int position;

    public ChatActivityIntTask(ChatActivity chatActivity, int position, int actionId) {
        this.actionId = actionId;
        this.activity = chatActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        int position = this.position;
        ChatActivity chatActivity = this.activity;
        // Any actionId other than 0, such as 1 or 7, takes the default branch and calls
        // onCreateSelection with the same position.
        switch (actionId) {
            case 0:
                ChatActivity.runGetCursor(chatActivity, position);
                return;
            default:
                ChatActivity.onCreateSelection(chatActivity, position);
                return;
        }
    }
}
