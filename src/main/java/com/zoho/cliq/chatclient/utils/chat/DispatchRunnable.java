package com.zoho.cliq.chatclient.utils.chat;

import com.zoho.cliq.chatclient.CliqUser;

/**
 * Kind 0 requires target to be a DownloadManager.DownloadListener. Any other kind requires a
 * CliqUser, otherwise run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;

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
                DownloadManager$1.c((DownloadManager.DownloadListener) this.target, this.argument);
                return;
            default:
                SyncMessagesUtil.a((CliqUser) this.target, this.argument);
        }
    }
}
