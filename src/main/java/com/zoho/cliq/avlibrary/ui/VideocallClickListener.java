/*
 * Handles twelve click targets of the video call activity with one class, chosen by mode, passing
 * the activity and the clicked view to a static handler. Modes 0 to 10 each reach their own
 * initialisation handler; any other value, for example 11, goes to dispatchAutoHideTouch.
 */
package com.zoho.cliq.avlibrary.ui;

import android.view.View;

public final class VideocallClickListener implements View.OnClickListener {
    public final VideocallActivityV2 activity;
    public final int mode;

    public VideocallClickListener(VideocallActivityV2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0 -> VideocallActivityV2.onFirstInitViewClick(activity, v);
            case 1 -> VideocallActivityV2.initializeView2(activity, v);
            case 2 -> VideocallActivityV2.onInitializeViewClicked(activity, v);
            case 3 -> VideocallActivityV2.onInitializeViewClick26(activity, v);
            case 4 -> VideocallActivityV2.onSecondInitViewClick(activity, v);
            case 5 -> VideocallActivityV2.onInitializeViewClick28(activity, v);
            case 6 -> VideocallActivityV2.onInitializeViewClick29(activity, v);
            case 7 -> VideocallActivityV2.onInitializeViewClick30(activity, v);
            case 8 -> VideocallActivityV2.onInitializeViewClick31(activity, v);
            case 9 -> VideocallActivityV2.onInitializeViewClick32(activity, v);
            case 10 -> VideocallActivityV2.onInitializeViewClick33(activity, v);
            // Unmatched modes, negative ones included, land here rather than throwing, so a new
            // click target needs its own case placed above this default.
            default -> VideocallActivityV2.dispatchAutoHideTouch(activity, v);
        }
    }
}
