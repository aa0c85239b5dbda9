/*
 * Forwards a click and its view to a static ActionsFragment handler chosen by kind: 0 clears the
 * chat, and every other value unfollows the thread.
 */
package com.zoho.chat.chatactions;

import android.view.View;

public final class ActionsFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionsFragment fragment;

    public ActionsFragmentClickListener(ActionsFragment target, int typeId) {
        this.kind = typeId;
        this.fragment = target;
    }

    @Override
    public final void onClick(View v) {
        // The kind is fixed at construction, so one instance always calls the same handler.
        switch (this.kind) {
            case 0: ActionsFragment.handleClearChat(this.fragment, v); return;
            default: ActionsFragment.handleUnfollowThread(this.fragment, v); return;
        }
    }
}
