/*
 * Runs a setup step when a bottom sheet dialog is shown, calling one of two static handlers chosen
 * by the selector given at construction.
 */
package com.zoho.chat.calendar.ui.fragments;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.zohocalls.library.groupcall.ui.ParticipantsFragment;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final int selector;
    /**
     * Typed as the shared BottomSheetDialogFragment base. Each case casts it to the concrete
     * fragment its handler expects, and a mismatch throws ClassCastException when the dialog
     * shows.
     */
    public final BottomSheetDialogFragment fragment;

    public BottomSheetShowListener(BottomSheetDialogFragment bottomSheetDialogFragment, int i) {
        this.selector = i;
        this.fragment = bottomSheetDialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.selector;
        BottomSheetDialogFragment bottomSheetDialogFragment = fragment;
        switch (i) {
            case 0:
                CreateEventBottomSheetFragment.expandOnShow((CreateEventBottomSheetFragment) bottomSheetDialogFragment, dialogInterface);
                break;
            default:
                ParticipantsFragment.setupFullHeightOnShow((ParticipantsFragment) bottomSheetDialogFragment, dialogInterface);
                break;
        }
    }
}
