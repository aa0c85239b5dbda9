/*
 * Handles a choice in an audio output sheet. Each handler receives the fragment, the sheet dialog
 * and the clicked view, so it has the dialog the choice came from. Mode 0 selects Bluetooth, 1 the
 * speaker, and any other value the earpiece.
 */
package com.zoho.cliq.avlibrary.ui;

import android.view.View;

public final class ScreenShareSheetClickListener implements View.OnClickListener {
    public final ScreenShareViewFragment fragment;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final int mode;

    public ScreenShareSheetClickListener(ScreenShareViewFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0 -> ScreenShareViewFragment.onBluetoothOptionSelected(fragment, dialog, v);
            case 1 -> ScreenShareViewFragment.onSpeakerOptionSelected(fragment, dialog, v);
            default -> ScreenShareViewFragment.onEarpieceOptionSelected(fragment, dialog, v);
        }
    }
}
