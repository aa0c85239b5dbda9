/*
 * Routes clicks on views inside a bottom sheet to ActiveSpeakerModeFragment: the action code
 * chosen at construction selects one of four static handlers, each given the fragment, the sheet
 * dialog and the clicked view.
 */
package com.zoho.zohocalls.library.groupcall.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ActiveSpeakerSheetClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final ActiveSpeakerModeFragment fragment;
    /**
     * The sheet passed to every handler along with the clicked view, fixed for the life of this
     * listener.
     */
    public final BottomSheetDialog dialog;

    public ActiveSpeakerSheetClickListener(ActiveSpeakerModeFragment fragment, BottomSheetDialog dialog, int i) {
        this.action = i;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int item = this.action;
        BottomSheetDialog dialog = this.dialog;
        ActiveSpeakerModeFragment fragment = this.fragment;
        switch (item) {
            case 0:
                ActiveSpeakerModeFragment.onSheetClick0(fragment, dialog, v);
                break;
            case 1:
                ActiveSpeakerModeFragment.onSheetClick1(fragment, dialog, v);
                break;
            case 2:
                ActiveSpeakerModeFragment.onSheetClick2(fragment, dialog, v);
                break;
            // Codes 3 and up, and negatives, reach the fourth handler.
            default:
                ActiveSpeakerModeFragment.onSheetClick3(fragment, dialog, v);
                break;
        }
    }
}
