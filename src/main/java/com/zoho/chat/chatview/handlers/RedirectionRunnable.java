package com.zoho.chat.chatview.handlers;

/**
 * Every kind hides RedirectionHandler's shared loading dialog (0 and 1 after a form redirection
 * failed or finished, 2 and above after an entity redirection).
 */
public final class RedirectionRunnable implements Runnable {
    public final int kind;

    public RedirectionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RedirectionHandler.hideLoadingDialog();
                return;
            case 1:
                RedirectionHandler.hideLoadingDialog();
                return;
            case 2:
                RedirectionHandler.hideLoadingDialog();
                return;
            default:
                RedirectionHandler.hideLoadingDialog();
                return;
        }
    }
}
