package com.zoho.chat.chatactions;

/**
 * Runnable implementation for executing profile-related actions on {@link ProfileFragment}.
 * Handles deferred execution of a profile callback and of profile value refreshes.
 */
public final class ProfileRunnable implements Runnable {
    
    /**
     * 0 runs the guest chat callback. Any other value reapplies the profile values.
     */
    public final int type;

    public final ProfileFragment fragment;

    public ProfileRunnable(ProfileFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ProfileFragment.refreshGuestChatUi(fragment);
                break;
            default:
                // setValues() is called on the instance itself, so fragment must be non-null for
                // this branch.
                fragment.setValues();
                break;
        }
    }
}
