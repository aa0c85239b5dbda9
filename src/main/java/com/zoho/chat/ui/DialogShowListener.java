/*
 * Passes a shown dialog to one of four static handlers chosen by kind. Only the kind is captured,
 * so one instance can be attached to any dialog.
 */
package com.zoho.chat.ui;

import android.content.DialogInterface;

/**
 * {@link DialogInterface.OnShowListener} that forwards the shown dialog to one of several
 * static handlers; {@code kind} selects which.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public static final int KIND_EXPAND_BOTTOM_SHEET = 0;
    public static final int KIND_EXPAND_SHEET        = 1;
    public static final int KIND_EXPAND_BOTTOM_SHEET_PARTICIPANT = 2;
    /**
     * onShow has no case for this constant. Kind 3 and any value other than 0 to 2 fall to the
     * default branch, PermaLinkFragment.onDialogShown.
     */
    public static final int KIND_DIALOG_ON_SHOWN     = 3;

    public final int kind;

    public DialogShowListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        switch (kind) {
            case KIND_EXPAND_BOTTOM_SHEET:
                ContactActivity.expandBottomSheet(dialog);
                break;
            case KIND_EXPAND_SHEET:
                MediaOptionDialogFragment.expandSheet(dialog);
                break;
            case KIND_EXPAND_BOTTOM_SHEET_PARTICIPANT:
                ParticipantDialogFragment.expandBottomSheet(dialog);
                break;
            default:
                PermaLinkFragment.onDialogShown(dialog);
                break;
        }
    }
}
