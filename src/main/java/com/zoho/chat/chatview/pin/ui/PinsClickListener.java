/*
 * Routes a click to one of two static PinsActivity handlers, chosen by a selector fixed at
 * construction, passing the activity and the clicked view.
 */
package com.zoho.chat.chatview.pin.ui;

import android.view.View;

public final class PinsClickListener implements View.OnClickListener {
    public final int selector;
    public final PinsActivity activity;

    public PinsClickListener(PinsActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        PinsActivity activity = this.activity;
        // Selector 0 selects the view-click handler, and every other value selects the
        // action-click handler.
        switch (selector) {
            case 0:
                PinsActivity.onPinsViewClick(activity, view);
                return;
            default:
                PinsActivity.onPinsActionClick(activity, view);
                return;
        }
    }
}
