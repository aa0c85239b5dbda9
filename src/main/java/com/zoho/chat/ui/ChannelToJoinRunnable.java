/*
 * Wraps one of four static ChannelToJoinActivity updates as a Runnable so it can be posted or
 * scheduled, with kind picking which. The updates are a progress bar refresh, a channel reload,
 * showing the empty state unless loading, and hiding the empty state.
 */
package com.zoho.chat.ui;

public final class ChannelToJoinRunnable implements java.lang.Runnable {
    public final ChannelToJoinActivity activity;
    public final int kind;

    public ChannelToJoinRunnable(ChannelToJoinActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: ChannelToJoinActivity.refreshProgressBar(activity); break;
            case 1: ChannelToJoinActivity.reloadChannels(activity); break;
            case 2: ChannelToJoinActivity.showEmptyIfNotLoading(activity); break;
            // Kind 3 and any out-of-range value hide the empty state.
            default: ChannelToJoinActivity.hideEmptyState(activity); break;
        }
    }
}
