/*
 * Routes a dialog button click to one of two static ContactInviteActivity handlers, passing on the
 * stored text, the activity, the dialog and the clicked button index unchanged.
 */
package com.zoho.chat.ui;

import android.content.DialogInterface;

public final class ContactInviteClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final String text;
    public final ContactInviteActivity activity;

    public ContactInviteClickListener(String str, ContactInviteActivity contactInviteActivity, int i) {
        this.type = i;
        this.text = str;
        this.activity = contactInviteActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Type 0 goes to the organization-invite confirmation; every other value, negative ones
        // included, falls to confirmInviteDialog.
        switch (this.type) {
            case 0:
                ContactInviteActivity.confirmOrgInvite(this.text, this.activity, dialogInterface, i);
                return;
            default:
                ContactInviteActivity.confirmInviteDialog(this.text, this.activity, dialogInterface, i);
                return;
        }
    }
}
