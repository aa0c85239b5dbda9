package com.zoho.chat.ui;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ContactRunnable implements Runnable {
    public final int branch;
    public final ContactActivity activity;
    public ContactRunnable(ContactActivity activity, int branch) { this.branch = branch; this.activity = activity; }
    @Override public final void run() {
        // Both branches call handleBehaviour on the captured activity, so the branch value does
        // not change what runs.
        switch (this.branch) {
            case 0 -> this.activity.handleBehaviour();
            default -> this.activity.handleBehaviour();
        }
    }
}
