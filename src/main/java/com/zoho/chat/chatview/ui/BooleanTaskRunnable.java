package com.zoho.chat.chatview.ui;

/* Lambda adapters */

public final class BooleanTaskRunnable implements Runnable {
    /**
     * Runs a PinMessageListener callback with a flag fixed at construction. Selector 0 runs
     * runFailedLambda, and any other value runs runCompletedLambda.
     */
    public final int selector;
    public final PinMessageListener task;
    public final boolean flag;

    public BooleanTaskRunnable(PinMessageListener task, boolean flag, int selector) {
        this.selector = selector;
        this.task = task;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        boolean flag = this.flag;
        PinMessageListener task = this.task;
        switch (selector) {
            case 0: {
                PinMessageListener.runFailedLambda(task, flag);
                break;
            }
            default: {
                PinMessageListener.runCompletedLambda(task, flag);
            }
        }
    }
}
