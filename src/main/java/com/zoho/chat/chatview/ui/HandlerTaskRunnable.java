package com.zoho.chat.chatview.ui;

/* Lambda adapters */

public final class HandlerTaskRunnable implements Runnable {
    /**
     * Runs one of two actions on the captured ChatActivity$52. Selector 0 picks runFirstAction,
     * and anything else picks runSecondAction.
     */
    public final int selector;
    public final ChatActivity$52 task;

    public HandlerTaskRunnable(ChatActivity$52 task, int selector) {
        this.selector = selector;
        this.task = task;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        ChatActivity$52 task = this.task;
        switch (selector) {
            case 0:
                ChatActivity$52.runFirstAction(task);
                break;
            default:
                ChatActivity$52.runSecondAction(task);
                break;
        }
    }
}
