/*
 * Receives the result of initialising the account just added by AddAccountTokenCallback. On
 * success it records a navigation-drawer source action and tells the activity that client sync
 * succeeded; failure does nothing.
 */
package com.zoho.chat.ui;

import androidx.annotation.NonNull;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.callbacks.InitUserCallBack;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;

class AddedUserInitCallback implements InitUserCallBack {
    final AddAccountTokenCallback parent;
    final String zuid;

    public AddedUserInitCallback(final AddAccountTokenCallback parent, final String zuid) {
        this.parent = parent;
        this.zuid = zuid;
    }

    @Override
    public void onFailure(@NonNull String zUid) {}

    @Override
    public void onSuccess(@NonNull CliqUser cliqUser) {
        ActionsUtils.sourceAction(cliqUser, "Clicked", "Navigation drawer", "Android account addition");
        // Passes the zuid captured at construction, not one taken from the CliqUser argument.
        parent.outer.onClientSyncSuccess(zuid);
    }
}
