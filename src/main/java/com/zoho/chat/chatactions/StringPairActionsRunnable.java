package com.zoho.chat.chatactions;

/**
 * Posts an applet title update for ActionsActivity$17. Kind 0 shows the empty-state title and any
 * other value shows the failed title, with both strings passed through.
 */
public final class StringPairActionsRunnable implements Runnable {
    public final int kind;
    public final ActionsActivity$17 owner;
    public final String first;
    public final String second;

    public StringPairActionsRunnable(ActionsActivity$17 owner, String first, String second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: ActionsActivity$17.showAppletEmptyTitle(this.owner, this.first, this.second); return;
            default: ActionsActivity$17.showAppletFailedTitle(this.owner, this.first, this.second); return;
        }
    }
}
