/*
 * Routes clicks for ForwardActivity through one listener class. onClick passes the activity and
 * the clicked view to one of three static handlers, chosen by actionId.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

public final class ForwardActionClickListener implements View.OnClickListener {
    // Selects which click handler this listener dispatches to
    public final int actionId;
    public final ForwardActivity activity;

    public ForwardActionClickListener(ForwardActivity forwardActivity, int actionId) {
        this.actionId = actionId;
        this.activity = forwardActivity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        ForwardActivity forwardActivity = this.activity;
        switch (actionId) {
            case 0:
                ForwardActivity.onForwardButtonClicked(forwardActivity, view);
                return;
            case 1:
                ForwardActivity.showSearchToolbar(forwardActivity, view);
                return;
            // Every id except 0 and 1 lands on onSearchLoaderClicked, so an unexpected value still
            // triggers that handler.
            default:
                ForwardActivity.onSearchLoaderClicked(forwardActivity, view);
                return;
        }
    }
}
