/*
 * Wraps one of two fragment callbacks as a Runnable: kind 0 runs
 * ChangeRoleHandler.onRoleChangeComplete and any other kind runs
 * MyHandler.refreshParticipantsOnComplete, each on whatever thread executes run.
 */
package com.zoho.chat.channel.ui.fragments;

public final class ChannelParticipantRunnable implements Runnable {
    public final int kind;
    public final ChannelsParticipantFragment fragment;

    public ChannelParticipantRunnable(ChannelsParticipantFragment channelsParticipantFragment, int kind) {
        this.kind = kind;
        this.fragment = channelsParticipantFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ChannelsParticipantFragment.ChangeRoleHandler.onRoleChangeComplete(this.fragment);
                return;
            default:
                ChannelsParticipantFragment.MyHandler.refreshParticipantsOnComplete(this.fragment);
                return;
        }
    }
}
