/*
 * Forwards a dialog button press to a static ChannelsParticipantFragment handler, with the user,
 * fragment and two strings captured when the dialog was built. Kind 0 calls confirmVideoCall and
 * any other value calls confirmAudioCall.
 */
package com.zoho.chat.channel.ui.fragments;

import android.content.DialogInterface;

import com.zoho.cliq.chatclient.CliqUser;

public final class ChannelParticipantDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final CliqUser user;
    public final ChannelsParticipantFragment fragment;
    /**
     * Both strings reach the handler in the order given to the constructor, so swapping them at
     * construction swaps them in the call.
     */
    public final String firstText;
    public final String secondText;

    public ChannelParticipantDialogListener(CliqUser cliqUser, ChannelsParticipantFragment channelsParticipantFragment, String firstText, String secondText, int kind) {
        this.kind = kind;
        this.user = cliqUser;
        this.fragment = channelsParticipantFragment;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ChannelsParticipantFragment.confirmVideoCall(this.user, this.fragment, this.firstText, this.secondText, dialogInterface, which);
                return;
            default:
                ChannelsParticipantFragment.confirmAudioCall(this.user, this.fragment, this.firstText, this.secondText, dialogInterface, which);
                return;
        }
    }
}
