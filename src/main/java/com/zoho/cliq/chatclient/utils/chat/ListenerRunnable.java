/*
 * Wraps one download listener callback as a Runnable: kind 0 calls onStart, and kind 1 or any
 * other value calls onError.
 */
package com.zoho.cliq.chatclient.utils.chat;

public final class ListenerRunnable implements Runnable {
    public final int kind;
    public final DownloadManager.DownloadListener listener;

    /**
     * No kind value is rejected, so any value other than 0 ends in onError.
     */
    public ListenerRunnable(DownloadManager.DownloadListener downloadListener, int kind) {
        this.kind = kind;
        this.listener = downloadListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.onStart();
                return;
            case 1:
                this.listener.onError();
                return;
            default:
                this.listener.onError();
        }
    }
}
