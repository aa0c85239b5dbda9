package com.zoho.chat.chatview.ui;

/* Lambda adapters */

public final class HandlerTaskRunnable implements Runnable {
    /**
     * Runs one of two actions on the captured ChatSyncReceiver. Selector 0 picks runFirstAction,
     * and anything else picks runSecondAction.
     */
    public final int selector;
    public final ChatSyncReceiver task;

    public HandlerTaskRunnable(ChatSyncReceiver task, int selector) {
        this.selector = selector;
        this.task = task;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        ChatSyncReceiver task = this.task;
        switch (selector) {
            case 0:
                ChatSyncReceiver.runFirstAction(task);
                break;
            default:
                ChatSyncReceiver.runSecondAction(task);
                break;
        }
    }
}
