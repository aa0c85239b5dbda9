/*
 * OK-button handler for the non-cancelable session-limit alert built in AddAccountTokenCallback.
 * Its only action is to dismiss the dialog.
 */
package com.zoho.chat.ui;

import android.content.DialogInterface;

class SessionLimitOkClickListener implements DialogInterface.OnClickListener {
    final AddAccountTokenCallback parent;

    public SessionLimitOkClickListener(final AddAccountTokenCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
