/*
 * Routes clicks on a selected member in ForwardActivity. The listener carries a string along with
 * the activity, and onClick passes both, plus the clicked view, to a static handler chosen by
 * actionId.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

public final class ForwardActivityClickListener implements View.OnClickListener {
    // Selects which click handler this listener dispatches to
    public final int actionId;
    public final ForwardActivity activity;
    public final String text;

    /**
     * The string comes first here, and the handlers also receive it as their first argument,
     * before the activity.
     */
    public ForwardActivityClickListener(String str, ForwardActivity forwardActivity, int actionId) {
        this.actionId = actionId;
        this.text = str;
        this.activity = forwardActivity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        ForwardActivity forwardActivity = this.activity;
        String str = this.text;
        // Only 0 calls the remove handler; any other id calls onSelectedMemberClicked with the
        // same string.
        switch (actionId) {
            case 0:
                ForwardActivity.onSelectedMemberRemoveClicked(str, forwardActivity, view);
                return;
            default:
                ForwardActivity.onSelectedMemberClicked(str, forwardActivity, view);
                return;
        }
    }
}
