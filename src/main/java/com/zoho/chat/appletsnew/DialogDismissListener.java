/*
 * Routes a click to one of three FormsFragment dialog handlers chosen by kind. Each handler
 * receives the same stored Dialog and the clicked view.
 */
package com.zoho.chat.appletsnew;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        // Kinds 0 and 1 each have their own handler. Every other value, not just 2 and including
        // negatives, falls through to the cancel handler.
        switch (kind) {
            case 0:
                FormsFragment.onDialogCloseClick(dialog, view);
                return;
            case 1:
                FormsFragment.onDialogDismissClick(dialog, view);
                return;
            default:
                FormsFragment.onDialogCancelClick(dialog, view);
                return;
        }
    }
}
