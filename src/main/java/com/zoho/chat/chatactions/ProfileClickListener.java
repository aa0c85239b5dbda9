package com.zoho.chat.chatactions;

import android.view.View;

/**
 * Click listener implementation for handling user interactions in {@link ProfileFragment}.
 * Delegates click events to corresponding ProfileFragment static handlers based on action type.
 */
public final class ProfileClickListener implements View.OnClickListener {

    /**
     * 0 deletes and 1 accepts. Every other value, including negatives, is handled as ignore.
     */
    public final int clickType;

    public final ProfileFragment fragment;

    public ProfileClickListener(ProfileFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                ProfileFragment.onDeleteClicked(fragment, view);
                break;
            case 1:
                ProfileFragment.onAcceptClicked(fragment, view);
                break;
            // clickType is never validated, so an unexpected constant becomes an ignore click
            // without any error.
            default:
                ProfileFragment.onIgnoreClicked(fragment, view);
                break;
        }
    }
}
