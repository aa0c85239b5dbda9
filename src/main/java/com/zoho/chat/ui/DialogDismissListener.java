package com.zoho.chat.ui;

import android.content.DialogInterface;

/**
 * {@link DialogInterface.OnDismissListener} that forwards the captured owner and the dismissed
 * dialog to one of two static handlers, selected by {@code kind}.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public static final int KIND_WARNING_DISMISSED       = 0;
    public static final int KIND_INVITE_DIALOG_DISMISSED = 1;

    public final Object activity;
    public final int kind;

    public DialogDismissListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // activity holds a different type per kind: a ContactActivity$5 for the warning and a
        // ContactInviteActivity otherwise. Any kind other than 0 takes the invite branch.
        if (kind == KIND_WARNING_DISMISSED) {
            ContactActivity$5.onWarningDismissed((ContactActivity$5) activity, dialog);
        } else {
            ContactInviteActivity$onCreate$5.onInviteDialogDismissed((ContactInviteActivity) activity, dialog);
        }
    }
}
