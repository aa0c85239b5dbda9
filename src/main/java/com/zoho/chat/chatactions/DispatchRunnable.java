/*
 * Runnable that casts target to the type its kind expects and calls one static method: 0 expands
 * the actions search toolbar, 1 refreshes a guest profile, 2 shows a button tick for a String, 3
 * hides a media loader, and any other value runs a recent-chats call task.
 */
package com.zoho.chat.chatactions;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: ActionsSearchExpandListener.expandSearchToolbar((ActionsSearchExpandListener) this.target); return;
            case 1: ProfileGuestListener.runRefresh((ProfileGuestListener) this.target); return;
            case 2: ActionsActivity.showClickedButtonTick((String) this.target); return;
            case 3: MediaBaseFragment.hideLoaderHelper((MediaBaseFragment) this.target); return;
            default: RecentChatsFragment.runCallTask((RecentChatsFragment) this.target); return;
        }
    }
}
