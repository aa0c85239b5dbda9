/*
 * Dispatches dialog button presses that need no instance: the action code alone picks a static
 * handler on ActiveSpeakerModeFragment, GridModeFragment or GroupCallActivity, which gets the
 * dialog and the button index.
 */
package com.zoho.zohocalls.library.groupcall.ui;

import android.content.DialogInterface;

public final class DialogActionClickListener implements android.content.DialogInterface.OnClickListener {
    public final int action;

    public DialogActionClickListener(int i) {
        this.action = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        int item = this.action;
        switch (item) {
            case 0:
                ActiveSpeakerModeFragment.onDialogButtonClick0(dialog, position);
                break;
            case 1:
                ActiveSpeakerModeFragment.onDialogButtonClick1(dialog, position);
                break;
            case 2:
                GridModeFragment.onDialogButtonClick(dialog, position);
                break;
            // Code 3 and every code outside 0 to 2 go to the activity handler.
            default:
                GroupCallActivity.onDialogButtonClick(dialog, position);
                break;
        }
    }
}
