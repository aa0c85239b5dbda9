package com.zoho.chat.ui;

import android.content.DialogInterface;

/**
 * OK button of the session-limit dialog, which only dismisses it.
 */
class MyBaseActivity$22$2 implements DialogInterface.OnClickListener {
    final AddAccountTokenCallback parent;

    public MyBaseActivity$22$2(final AddAccountTokenCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
