/*
 * Routes a dialog's cancel event by kind. Kind 0 passes the target, cast to
 * AppticsAppUpdateNotSupported, with the dialog to
 * AppticsInAppUpdates.onNonSupportedDialogCancelled, and any other kind hides the target as a
 * BottomSheetDialog. The target must match the kind, or the cast throws ClassCastException on
 * cancel.
 */
package com.zoho.apptics.appupdates;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final Object target;

    public DialogCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AppticsInAppUpdates.onNonSupportedDialogCancelled((AppticsAppUpdateNotSupported) target, dialogInterface);
                return;
            default:
                ((BottomSheetDialog) target).hide();
                return;
        }
    }
}
