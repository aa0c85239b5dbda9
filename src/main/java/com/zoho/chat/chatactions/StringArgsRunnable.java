package com.zoho.chat.chatactions;

/**
 * owner must be ActionsFragment for kind 0 and ActionsActivity for any other kind. Both strings
 * are forwarded unchanged.
 */
public final class StringArgsRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final String first;
    public final String second;

    public StringArgsRunnable(Object owner, int kind, String first, String second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: ActionsFragment.applyMuteUpdate((ActionsFragment) this.owner, this.first, this.second); return;
            default: ActionsActivity.refreshTabsInternal((ActionsActivity) this.owner, this.first, this.second); return;
        }
    }
}
