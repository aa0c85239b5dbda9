/*
 * Dialog button listener that passes a CliqUser, a ParticipantFragment and two strings to the
 * participant video-call confirmation for kind 0, or to the audio-call confirmation for any other
 * kind.
 */
package com.zoho.chat.chatactions;

import android.content.DialogInterface;

import com.zoho.cliq.chatclient.CliqUser;

public final class ParticipantDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final CliqUser user;
    public final ParticipantFragment fragment;
    public final String first;
    public final String second;

    /**
     * Both strings reach the handler unchanged, together with the clicked dialog and button index.
     */
    public ParticipantDialogClickListener(CliqUser user, ParticipantFragment fragment, String first, String second, int kind) {
        this.kind = kind;
        this.user = user;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: ParticipantFragment.onVideoCallConfirmed(this.user, this.fragment, this.first, this.second, dialog, which); return;
            default: ParticipantFragment.onAudioCallConfirmed(this.user, this.fragment, this.first, this.second, dialog, which); return;
        }
    }
}
