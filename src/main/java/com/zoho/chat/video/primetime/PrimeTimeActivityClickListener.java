/*
 * Routes a view click to one of four handlers on a single activity, choosing the handler by the
 * integer mode fixed at construction, so one listener class serves several buttons.
 */
package com.zoho.chat.video.primetime;

import android.view.View;

public final class PrimeTimeActivityClickListener implements View.OnClickListener {
    public final PrimeTimeActivity activity;
    public final int mode;

    public PrimeTimeActivityClickListener(PrimeTimeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Any mode other than 0, 1 or 2, negative values included, reaches the host-profile
        // handler; mode 5 acts like mode 3.
        switch (mode) {
            case 0 -> activity.onBackClicked(v);
            case 1 -> activity.onHeaderLeaveClicked(v);
            case 2 -> activity.startLeaveClicked(v);
            default -> activity.onHostProfileClicked(v);
        }
    }
}
