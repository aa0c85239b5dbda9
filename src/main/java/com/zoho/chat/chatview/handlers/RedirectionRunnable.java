package com.zoho.chat.chatview.handlers;

/**
 * Kinds 0 and 1 go to RedirectionHandler$1 and 2 to RedirectionHandler$4. Any other value is
 * handled as a RedirectionHandler$4 failure.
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
                RedirectionHandler$1.hideDialogOnFailure();
                return;
            case 1:
                RedirectionHandler$1.hideDialog();
                return;
            case 2:
                RedirectionHandler$4.hideDialogOnCompletion();
                return;
            default:
                RedirectionHandler$4.hideDialogOnFailure();
                return;
        }
    }
}
