/*
 * Turns a dialog click into a call on one of two static ExportDialog handlers, so one class can
 * serve two dialogs. The int type, fixed when the listener is built, picks the handler. The dialog
 * and the clicked index are passed on unchanged.
 */
package com.zoho.sheet.android.reader.feature.toolbar;

import android.content.DialogInterface;

public final class ExportDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which ExportDialog handler this listener forwards to
    public final int type;
    public final ExportDialog exportDialog;

    public ExportDialogClickListener(ExportDialog exportDialog, int type) {
        this.type = type;
        this.exportDialog = exportDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        ExportDialog exportDialog = this.exportDialog;
        // Only 0 reaches onFirstDialogClick; every other value, such as 1 or -1, falls to
        // onSecondDialogClick, so an unexpected type never throws here.
        switch (type) {
            case 0:
                ExportDialog.onFirstDialogClick(exportDialog, dialogInterface, i);
                return;
            default:
                ExportDialog.onSecondDialogClick(exportDialog, dialogInterface, i);
                return;
        }
    }
}
