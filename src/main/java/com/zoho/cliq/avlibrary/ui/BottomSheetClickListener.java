/*
 * Routes clicks to static handlers that act on a bottom sheet behaviour rather than on an
 * activity. Mode 0 goes to onBottomSheetClick, 1 to collapseSheetOnClick, and any other value to
 * collapseSheetOnTap; the behaviour and clicked view are passed on.
 */
package com.zoho.cliq.avlibrary.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final BottomSheetBehavior behavior;
    public final int mode;

    public BottomSheetClickListener(BottomSheetBehavior behavior, int mode) {
        this.mode = mode;
        this.behavior = behavior;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0 -> VideocallActivityV2.onBottomSheetClick(behavior, v);
            case 1 -> VideocallActivityV2.collapseSheetOnClick(behavior, v);
            default -> VideocallActivityV2.collapseSheetOnTap(behavior, v);
        }
    }
}
