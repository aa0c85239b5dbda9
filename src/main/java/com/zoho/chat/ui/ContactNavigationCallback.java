/*
 * Ties a ContactActivity to two callbacks: a fetched list of organisation users goes to the
 * activity's list update, and a navigation request's Bundle goes on to launch the chat activity.
 */
package com.zoho.chat.ui;

import android.os.Bundle;

import com.zoho.cliq.chatclient.utils.CreateChatUtil;
import com.zoho.cliq.chatclient.utils.remote.GetORGUsersInfoUtil;

import java.util.List;

/** One class for several lambdas, each implementing a different callback interface. */
public final class ContactNavigationCallback implements CreateChatUtil.NavigateListener, GetORGUsersInfoUtil.GetOrgUsersInfoCallback {
    public final ContactActivity activity;
    public ContactNavigationCallback(ContactActivity activity) { this.activity = activity; }
    @Override public final void onSuccess(List contacts) {
        ContactActivity.onContactsListChanged(this.activity, contacts);
    }
    @Override public final void onNavigate(Bundle args) {
        // args is passed through unchanged; building and reading it happen at the two ends.
        ContactActivity.launchChatActivity(this.activity, args);
    }
}
