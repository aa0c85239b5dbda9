/*
 * Runnable that dismisses the stored dialog, as a plain dialog for type 0 or as a progress dialog
 * for any other type.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Dialog;

public final class DialogRunnable implements Runnable {
    public final Dialog dialog;
    public final int type;

    public DialogRunnable(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:  CustomButtonHandler.dismissDialog(dialog);         break;
            default: CustomButtonHandler.dismissProgressDialog(dialog); break;
        }
    }
}
