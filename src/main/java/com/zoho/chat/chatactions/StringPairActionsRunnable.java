package com.zoho.chat.chatactions;

/**
 * Posts an applet title update for ChannelAppletTabListener. Kind 0 shows the empty-state title and any
 * other value shows the failed title, with both strings passed through.
 */
public final class StringPairActionsRunnable implements Runnable {
    public final int kind;
    public final ChannelAppletTabListener owner;
    public final String first;
    public final String second;

    public StringPairActionsRunnable(ChannelAppletTabListener owner, String first, String second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: ChannelAppletTabListener.showAppletEmptyTitle(this.owner, this.first, this.second); return;
            default: ChannelAppletTabListener.showAppletFailedTitle(this.owner, this.first, this.second); return;
        }
    }
}
