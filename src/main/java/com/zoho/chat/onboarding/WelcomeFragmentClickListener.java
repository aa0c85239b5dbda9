/*
 * Routes a view click to one of two static handlers on WelcomeFragment. The integer mode, fixed at
 * construction, picks the handler: 0 calls onJoinCompanyClick, and any other value calls
 * onCreateOwnCompanyClick.
 */
package com.zoho.chat.onboarding;

import android.view.View;

public final class WelcomeFragmentClickListener implements View.OnClickListener {
    /**
     * Only 0 selects joining. Every other value, negatives included, takes the create-own-company
     * path.
     */
    public final int mode;
    public final WelcomeFragment fragment;

    public WelcomeFragmentClickListener(WelcomeFragment welcomeFragment, int i) {
        this.mode = i;
        this.fragment = welcomeFragment;
    }

    public final void onClick(View v) {
        WelcomeFragment welcomeFragment;
        switch (this.mode) {
            case 0:
                welcomeFragment = this.fragment;
                WelcomeFragment.onJoinCompanyClick(welcomeFragment, v);
                return;
            default:
                welcomeFragment = this.fragment;
                WelcomeFragment.onCreateOwnCompanyClick(welcomeFragment, v);
                return;
        }
    }
}
