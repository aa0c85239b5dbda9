/*
 * Packages thirteen invite-screen actions as Runnables chosen by kind, so they can be handed to
 * handlers, timers or the UI thread. Kinds 0 to 2 go through helpers on the nested
 * MyPEXEventHandler class, and 3 to 11 through static ContactInviteActivity methods. Every other
 * kind goes through ContactInviteActivity$popupReceiver$1.
 */
package com.zoho.chat.ui;

public final class ContactInviteRunnable implements Runnable {
    public final com.zoho.chat.ui.ContactInviteActivity activity;
    public final int kind;

    public ContactInviteRunnable(com.zoho.chat.ui.ContactInviteActivity target, int kind) {
        this.activity = target; this.kind = kind;
    }

    @Override
    public void run() {
        // Some cases differ only by trigger: the empty state from the timer, from creation and
        // from refresh sit at 6, 8 and 10. Choose the kind by where the task is posted, not only
        // by what it shows.
        switch (kind) {
            case 0: ContactInviteActivity.MyPEXEventHandler.handleInviteFailure(activity); break;
            case 1: ContactInviteActivity.MyPEXEventHandler.clearInviteText(activity); break;
            case 2: ContactInviteActivity.MyPEXEventHandler.clearTextAndResetButton(activity); break;
            case 3: ContactInviteActivity.runTimedSearch(activity); break;
            case 4: ContactInviteActivity.runNetworkSearch(activity); break;
            case 5: ContactInviteActivity.runSearchRefresh(activity); break;
            case 6: ContactInviteActivity.showEmptyStateFromTimer(activity); break;
            case 7: ContactInviteActivity.showSuggestionsFromTimer(activity); break;
            case 8: ContactInviteActivity.showEmptyStateFromCreate(activity); break;
            case 9: ContactInviteActivity.showSuggestionsText(activity); break;
            case 10: ContactInviteActivity.showEmptyStateFromRefresh(activity); break;
            case 11: ContactInviteActivity.showSuggestionsPanel(activity); break;
            // Kind 12 and every value outside 0 to 11 refresh the invites list.
            default: ContactInviteActivity$popupReceiver$1.refreshInvitesList(activity); break;
        }
    }
}
