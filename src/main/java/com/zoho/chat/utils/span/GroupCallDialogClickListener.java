/*
 * Carries the values a group call confirm dialog needs from the moment it is built until its
 * positive button is tapped, then passes them to ClickableMsgActionSpanUtil.endGroupCallAndCall,
 * which ends the group call and calls sender. Every field is final and set once.
 */
package com.zoho.chat.utils.span;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.zoho.cliq.chatclient.CliqUser;

public final class GroupCallDialogClickListener implements DialogInterface.OnClickListener{
    public final CliqUser groupCallUser;
    public final CliqUser currentUser;
    public final Context context;
    public final String sender;
    public final String actionUser;
    public final String type;

    /**
     * Takes an Activity but stores it as a Context; sender is the zuid dialled and actionUser the
     * name passed with the call.
     */
    public GroupCallDialogClickListener(CliqUser groupCallUser, CliqUser currentUser, Activity context, String sender, String actionUser, String type) {
        this.groupCallUser = groupCallUser;
        this.currentUser = currentUser;
        this.context = context;
        this.sender = sender;
        this.actionUser = actionUser;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ClickableMsgActionSpanUtil.endGroupCallAndCall(groupCallUser,currentUser,context,sender,actionUser,type,dialog,which);
    }
}
