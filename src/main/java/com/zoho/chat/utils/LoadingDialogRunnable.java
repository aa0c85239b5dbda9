/*
 * A Runnable that closes a loading dialog through OpenChatMsgListener, using the failure path when
 * action is 0 and the completion path otherwise.
 */
package com.zoho.chat.utils;

import com.zoho.chat.ui.LoadingProgressDialog;

public final class LoadingDialogRunnable implements Runnable {
    public final int action;
    public final LoadingProgressDialog dialog;

    public LoadingDialogRunnable(LoadingProgressDialog loadingProgressDialog, int i) {
        this.action = i;
        this.dialog = loadingProgressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        LoadingProgressDialog loadingProgressDialog = this.dialog;
        switch (i) {
            case 0:
                OpenChatMsgListener.dismissDialogOnFailed(loadingProgressDialog);
                return;
            // Any nonzero action, not just 1, counts as completed.
            default:
                OpenChatMsgListener.dismissDialogOnCompleted(loadingProgressDialog);
                return;
        }
    }
}
