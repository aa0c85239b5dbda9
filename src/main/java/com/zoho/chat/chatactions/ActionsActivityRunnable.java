/*
 * Runs one of two static ActionsActivity methods chosen by kind: 0 registers the tab listener, and
 * any other value shows the search bar deferred.
 */
package com.zoho.chat.chatactions;

public final class ActionsActivityRunnable implements Runnable {
    public final int kind;
    public final ActionsActivity activity;

    public ActionsActivityRunnable(ActionsActivity target, int typeId) {
        this.kind = typeId;
        this.activity = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: ActionsActivity.registerTabListener(this.activity); return;
            default: ActionsActivity.showSearchBarDeferred(this.activity); return;
        }
    }
}
