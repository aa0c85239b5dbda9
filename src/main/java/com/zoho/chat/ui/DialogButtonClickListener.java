/*
 * Turns a button tap inside a dialog into one of three static FormsActivity helpers, each given
 * the dialog and the tapped view.
 */
package com.zoho.chat.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;

    public DialogButtonClickListener(Dialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: FormsActivity.dismissDialogOnClick(dialog, v); break;
            case 1: FormsActivity.closeDialog(dialog, v); break;
            // Mode 2 and any unlisted mode take the cancel path.
            default: FormsActivity.cancelDialog(dialog, v); break;
        }
    }
}
