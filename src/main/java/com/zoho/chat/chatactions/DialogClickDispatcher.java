/*
 * Dialog button listener that routes by kind: 0 and 1 pass a CliqUser and ActionsBaseFragment to
 * the video or audio call confirmation, and any other value passes a ParticipantFragment and
 * String to the invite confirmation.
 */
package com.zoho.chat.chatactions;

import android.content.DialogInterface;

import com.zoho.cliq.chatclient.CliqUser;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The arguments must match the casts the kind uses in onClick, or the click throws
     * ClassCastException.
     */
    public DialogClickDispatcher(Object user, Object fragment, int typeId) {
        this.kind = typeId;
        this.target = user;
        this.argument = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: ActionsBaseFragment.onVideoCallConfirmed((CliqUser) this.target, (ActionsBaseFragment) this.argument, dialog, which); return;
            case 1: ActionsBaseFragment.onAudioCallConfirmed((CliqUser) this.target, (ActionsBaseFragment) this.argument, dialog, which); return;
            default: ParticipantFragment.confirmInviteContact((ParticipantFragment) this.target, (String) this.argument, dialog, which); return;
        }
    }
}
