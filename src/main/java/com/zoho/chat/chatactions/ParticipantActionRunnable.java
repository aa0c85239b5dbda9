package com.zoho.chat.chatactions;

/**
 * Runnable implementation for executing deferred actions on {@link ParticipantFragment} instances.
 * Actions are delegated to corresponding static methods of ParticipantFragment and its helpers.
 */
public final class ParticipantActionRunnable implements Runnable {

    /**
     * Selects which ParticipantFragment helper run() calls. Only 0, 1 and 2 have their own branch;
     * every other value falls to the default branch.
     */
    public final int actionType;

    public final ParticipantFragment fragment;

    public ParticipantActionRunnable(ParticipantFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                ParticipantFragment.runRefreshView(fragment);
                break;
            case 1:
                ParticipantFragment.showRoleChangedToast(fragment);
                break;
            case 2:
                ParticipantFragment.refreshAfterComplete(fragment);
                break;
            // Unknown action types are not rejected: any value outside 0 to 2 notifies that
            // restricted channel members were fetched.
            default:
                FetchRestrictedMembersListener.stopLoaderAtBottom(fragment);
                break;
        }
    }
}
