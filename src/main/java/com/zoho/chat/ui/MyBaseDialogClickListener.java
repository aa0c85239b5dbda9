/*
 * Turns a click on a mute-option view into a call to one of four static MyBaseActivity handlers.
 * Each receives the captured activity, the captured AlertDialog and the clicked view. The kind,
 * fixed at construction, picks the handler.
 */
package com.zoho.chat.ui;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

/**
 * Click listener that forwards {@code onClick(View)} together with the captured MyBaseActivity
 * and AlertDialog to one of several static handlers, selected by {@code kind}.
 */
public final class MyBaseDialogClickListener implements View.OnClickListener {

    public static final int KIND_MUTE_OPTION_CLICKED  = 0;
    public static final int KIND_MUTE_OPTION_SELECTED = 1;
    public static final int KIND_MUTE_OPTION_CONFIRMED = 2;
    /**
     * No case names this constant. Kind 3 and any other unlisted value reach the default branch,
     * onMuteOptionDismissed.
     */
    public static final int KIND_MUTE_OPTION_DISMISSED = 3;

    public final MyBaseActivity activity;
    public final AlertDialog dialog;
    public final int kind;

    public MyBaseDialogClickListener(MyBaseActivity activity, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case KIND_MUTE_OPTION_CONFIRMED:
                MyBaseActivity.onMuteOptionConfirmed(activity, dialog, v);
                break;
            // The default label sits before two cases. Java matches cases by label, not by
            // position, so kinds 1 and 0 still reach their own handlers, and the break stops
            // default from running into them.
            default:
                MyBaseActivity.onMuteOptionDismissed(activity, dialog, v);
                break;
            case KIND_MUTE_OPTION_SELECTED:
                MyBaseActivity.onMuteOptionSelected(activity, dialog, v);
                break;
            case KIND_MUTE_OPTION_CLICKED:
                MyBaseActivity.onMuteOptionClicked(activity, dialog, v);
                break;
        }
    }

}
