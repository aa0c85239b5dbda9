package com.zoho.chat.ui;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ActivityTaskRunnable implements Runnable {
    public final int branch;
    public final MyBaseActivity$37 activity;
    public ActivityTaskRunnable(MyBaseActivity$37 activity, int branch) { this.branch = branch; this.activity = activity; }
    @Override public final void run() {
        // Branch 0 runs the completed handler. Any other value runs the failed handler, so unknown
        // values are treated as failure.
        switch (this.branch) {
            case 0 -> MyBaseActivity$37.invokeCompletedHandler(this.activity);
            default -> MyBaseActivity$37.invokeFailedHandler(this.activity);
        }
    }
}
