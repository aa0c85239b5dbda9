/*
 * Captures a CliqUser and a ChatActivity so a dialog button press reaches
 * ChatActivity.callOpenGroupCallDialogLambda with both, plus the dialog and the pressed button
 * index.
 */
package com.zoho.chat.chatview.ui;

import android.content.DialogInterface;

import com.zoho.cliq.chatclient.CliqUser;

public final class UserDialogClickListener implements DialogInterface.OnClickListener {

    public final ChatActivity activity;
    public final CliqUser user;

    /**
     * The constructor takes the user first and the activity second, which is the reverse of the
     * field order.
     */
    public UserDialogClickListener(CliqUser user, ChatActivity activity) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatActivity.callOpenGroupCallDialogLambda(activity, user, dialog, which);
    }
}
