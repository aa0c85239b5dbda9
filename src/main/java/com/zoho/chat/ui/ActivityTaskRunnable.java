/*
 * Runs one of two completion callbacks of a ChatletChatOpenListener when it is posted or executed,
 * chosen by the branch number fixed at construction.
 */
package com.zoho.chat.ui;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ActivityTaskRunnable implements Runnable {
    public final int branch;
    public final ChatletChatOpenListener activity;
    public ActivityTaskRunnable(ChatletChatOpenListener activity, int branch) { this.branch = branch; this.activity = activity; }
    @Override public final void run() {
        switch (this.branch) {
            case 0 -> ChatletChatOpenListener.invokeCompletedHandler(this.activity);
            // Any branch other than 0, including negative values, runs the failed handler.
            default -> ChatletChatOpenListener.invokeFailedHandler(this.activity);
        }
    }
}
