/*
 * Adapts the org-users fetch callback to ContactInviteActivity: onSuccess hands the received list,
 * unchanged, to one of three static activity handlers, picked by the type fixed at construction.
 */
package com.zoho.chat.ui;

import com.zoho.cliq.chatclient.utils.remote.GetORGUsersInfoUtil;

import java.util.List;

public final class ContactInviteUsersCallback implements GetORGUsersInfoUtil.GetOrgUsersInfoCallback {
    public final int type;
    public final ContactInviteActivity activity;

    public ContactInviteUsersCallback(ContactInviteActivity contactInviteActivity, int i) {
        this.type = i;
        this.activity = contactInviteActivity;
    }

    @Override
    public final void onSuccess(List list) {
        // Type 1 goes to the timed refresh and 0 to the initial load; any other value falls to the
        // network-task refresh.
        switch (this.type) {
            case 1:
                ContactInviteActivity.onTimedTaskRefresh(this.activity, list);
                return;
            case 0:
                ContactInviteActivity.onInitialInvitesLoaded(this.activity, list);
                return;
            default:
                ContactInviteActivity.onNetworkTaskRefresh(this.activity, list);
                return;
        }
    }
}
