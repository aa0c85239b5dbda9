/*
 * A dialog button listener whose only state is its selector. 0 passes the dialog and the pressed
 * button index to ChatActivity.handleGroupCallDialogClick, and any other value passes them to
 * MoreOptionDialogFragment.dismissReminderDialog.
 */
package com.zoho.chat.chatview.ui;

import android.content.DialogInterface;

/* Lambda adapters */

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int selector;

    public DialogClickDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.selector) {
            case 0: {
                ChatActivity.handleGroupCallDialogClick(dialog, which);
                break;
            }
            default: {
                MoreOptionDialogFragment.dismissReminderDialog(dialog, which);
            }
        }
    }
}
