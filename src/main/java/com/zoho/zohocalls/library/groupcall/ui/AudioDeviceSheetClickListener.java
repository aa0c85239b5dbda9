/*
 * Forwards clicks inside a bottom sheet to AddedAsAudioDeviceFragment, passing the fragment, the
 * sheet dialog held since construction and the clicked view to one of three static handlers chosen
 * by the action code.
 */
package com.zoho.zohocalls.library.groupcall.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AudioDeviceSheetClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final AddedAsAudioDeviceFragment fragment;
    /**
     * Stored once, so every click through this listener names the same sheet instance.
     */
    public final BottomSheetDialog dialog;

    public AudioDeviceSheetClickListener(AddedAsAudioDeviceFragment fragment, BottomSheetDialog dialog, int i) {
        this.action = i;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int item = this.action;
        BottomSheetDialog dialog = this.dialog;
        AddedAsAudioDeviceFragment fragment = this.fragment;
        switch (item) {
            case 0:
                AddedAsAudioDeviceFragment.onSheetClick0(fragment, dialog, view);
                return;
            case 1:
                AddedAsAudioDeviceFragment.onSheetClick1(fragment, dialog, view);
                return;
            // Any code other than 0 or 1 reaches the third handler.
            default:
                AddedAsAudioDeviceFragment.onSheetClick2(fragment, dialog, view);
                return;
        }
    }
}
