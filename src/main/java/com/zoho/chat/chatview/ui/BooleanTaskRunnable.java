package com.zoho.chat.chatview.ui;

/* Lambda adapters */

public final class BooleanTaskRunnable implements Runnable {
    /**
     * Runs a ChatActivity$82 callback with a flag fixed at construction. Selector 0 runs
     * runFailedLambda, and any other value runs runCompletedLambda.
     */
    public final int selector;
    public final ChatActivity$82 task;
    public final boolean flag;

    public BooleanTaskRunnable(ChatActivity$82 task, boolean flag, int selector) {
        this.selector = selector;
        this.task = task;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        boolean flag = this.flag;
        ChatActivity$82 task = this.task;
        switch (selector) {
            case 0: {
                ChatActivity$82.runFailedLambda(task, flag);
                break;
            }
            default: {
                ChatActivity$82.runCompletedLambda(task, flag);
            }
        }
    }
}
