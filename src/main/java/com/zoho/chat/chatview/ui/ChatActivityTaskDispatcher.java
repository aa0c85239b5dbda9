package com.zoho.chat.chatview.ui;

/* Lambda adapters */

public final class ChatActivityTaskDispatcher implements Runnable {
    /**
     * Runs one ChatActivity$80 callback: 0 calls runFailedLambda, 1 calls runCompletedLambda, and
     * any other value calls runInitiatedLambda.
     */
    public final int selector;
    public final ChatActivity$80 task;

    public ChatActivityTaskDispatcher(ChatActivity$80 task, int selector) {
        this.selector = selector;
        this.task = task;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        ChatActivity$80 task = this.task;
        switch (selector) {
            case 0: {
                ChatActivity$80.runFailedLambda(task);
                break;
            }
            case 1: {
                ChatActivity$80.runCompletedLambda(task);
                break;
            }
            default: {
                ChatActivity$80.runInitiatedLambda(task);
            }
        }
    }
}
