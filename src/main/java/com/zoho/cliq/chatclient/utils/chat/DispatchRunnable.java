/*
 * Wraps one deferred call as a Runnable whose kind picks the action: kind 0 passes a File built
 * from argument to a download listener's onSuccess, and any other kind updates a thread's message
 * count for a user.
 */
package com.zoho.cliq.chatclient.utils.chat;

import com.zoho.cliq.chatclient.CliqUser;

public final class DispatchRunnable implements Runnable {
    public final int kind;

    /**
     * The type of target must match kind, a DownloadListener for 0 and a CliqUser otherwise, or
     * run throws ClassCastException.
     */
    public final Object target;
    public final String argument;

    public DispatchRunnable(Object target, String argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((DownloadManager.DownloadListener) this.target).onSuccess(new java.io.File(this.argument));
                return;
            default:
                SyncMessagesUtil.updateThreadMessageCountIfThread((CliqUser) this.target, this.argument);
        }
    }
}
