/*
 * Wraps an UnpinMessageListener as a Runnable so one of its three static callbacks can be run
 * later. The selector, fixed in the constructor, decides which callback runs each time run is
 * called.
 */
package com.zoho.chat.chatview.ui;

/* Lambda adapters */

public final class ChatActivityTaskDispatcher implements Runnable {
    /**
     * Runs one UnpinMessageListener callback: 0 calls runFailedLambda, 1 calls runCompletedLambda, and
     * any other value calls runInitiatedLambda.
     */
    public final int selector;
    /**
     * This is the only argument passed to the chosen callback, and nothing here checks it for
     * null.
     */
    public final UnpinMessageListener task;

    public ChatActivityTaskDispatcher(UnpinMessageListener task, int selector) {
        this.selector = selector;
        this.task = task;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        UnpinMessageListener task = this.task;
        switch (selector) {
            case 0: {
                UnpinMessageListener.runFailedLambda(task);
                break;
            }
            case 1: {
                UnpinMessageListener.runCompletedLambda(task);
                break;
            }
            default: {
                UnpinMessageListener.runInitiatedLambda(task);
            }
        }
    }
}
