/*
 * Dialog button listener that forwards a click, with its dialog and button value, to one of three
 * targets, passing along an owner and an integer index captured at construction.
 */
package com.zoho.chat.ui;

import android.content.DialogInterface;

import com.zoho.chat.ui.settings.ChatWindowActivity;
import com.zoho.sheet.android.reader.feature.comments.CommentsPresenter;
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int branch;
    /**
     * Typed as Object because its real class depends on branch: a ContactActivity for 0, a
     * ChatWindowActivity for 1, otherwise a ZSAlertDialog; a mismatch throws ClassCastException.
     */
    public final Object owner;
    public final int index;
    public ConfirmDialogClickListener(Object owner, int index, int branch) { this.branch = branch; this.owner = owner; this.index = index; }
    @Override public final void onClick(DialogInterface d, int w) {
        switch (this.branch) {
            case 0 -> ContactActivity.openAppSettingsForPermission((ContactActivity) this.owner, this.index, d, w);
            case 1 -> ((ChatWindowActivity) this.owner).restartAfterFontChange(this.index, d, w);
            default -> ((CommentsPresenter.Companion) null).onSingleChoiceItemClick((ZSAlertDialog) this.owner, this.index, d, w);
        }
    }
}
