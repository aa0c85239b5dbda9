/*
 * Bundles a target, a boolean and one argument into a single View.OnClickListener. On click it
 * casts the stored objects to the types the chosen handler expects and calls that static handler
 * with the clicked view. Ids 0 to 3 reach the chat message adapter and chat activity handlers, and
 * any other id reaches the group call join handler. The casts happen only at click time, so a
 * target or argument of the wrong type fails with a ClassCastException on click, not at
 * construction.
 */
package com.zoho.chat.chatview.adapter;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.cliq.chatclient.chats.PinnedMessage;
import com.zoho.zohocalls.library.groupcall.ui.GroupCallActivity;
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService;

// Routes a click to the handler selected by actionId.
public final class ActivityClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final boolean flag;
    public final Object argument;

    /**
     * General constructor: the caller must pair actionId with matching types, e.g. id 1 needs a
     * ChatActivity target and a BottomSheetDialog argument.
     */
    public ActivityClickListener(int actionId, Object target, boolean flag, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        boolean flag = this.flag;
        Object argument = this.argument;
        Object target = this.target;
        switch (actionId) {
            case 0:
                ChatMessageAdapter.runOnBindCallback((ChatMessageAdapter) target, flag, (String) argument, view);
                return;
            case 1:
                ChatActivity.runShowPinMessageDuration90((ChatActivity) target, flag, (BottomSheetDialog) argument, view);
                return;
            case 2:
                ChatActivity.runHandlePinnedMessage((ChatActivity) target, (PinnedMessage) argument, flag, view);
                return;
            case 3:
                ChatActivity.invokePinMessageDialogClick((ChatActivity) target, flag, (Dialog) argument, view);
                return;
            default:
                GroupCallActivity.onJoinClicked((GroupCallActivity) target, flag, (GroupCallService) argument, view);
                return;
        }
    }

    /**
     * Fixes actionId at 2, so onClick casts argument to PinnedMessage and passes the flag after
     * it, whereas ids 0, 1 and 3 pass the flag before the argument.
     */
    public ActivityClickListener(ChatActivity chatActivity, PinnedMessage pinnedMessage, boolean flag) {
        this.actionId = 2;
        this.target = chatActivity;
        this.argument = pinnedMessage;
        this.flag = flag;
    }
}
