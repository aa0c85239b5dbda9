/*
 * Carries a dialog button press to one of two static handlers on ActiveSpeakerModeFragment, picked
 * by the action code fixed at construction; the dialog and pressed button index pass through
 * unchanged.
 */
package com.zoho.zohocalls.library.groupcall.ui;

import android.content.DialogInterface;

public final class ActiveSpeakerDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int action;
    public final ActiveSpeakerModeFragment fragment;

    public ActiveSpeakerDialogClickListener(ActiveSpeakerModeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        int item = this.action;
        ActiveSpeakerModeFragment fragment = this.fragment;
        switch (item) {
            case 0:
                ActiveSpeakerModeFragment.onFragmentDialogClick0(fragment, dialog, position);
                break;
            // Any code other than 0, negatives included, goes to the second handler.
            default:
                ActiveSpeakerModeFragment.onFragmentDialogClick1(fragment, dialog, position);
                break;
        }
    }
}
