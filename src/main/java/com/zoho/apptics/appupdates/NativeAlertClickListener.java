/*
 * Dialog button listener for AppticsNativeAlertFragment that forwards to one of four static
 * handlers chosen by the label set at construction: 0 update now, 1 remind later, 2 secondary
 * remind later, and any other value ignore. The handler receives the fragment, the dialog and the
 * button index, so it can tell which dialog button fired.
 */
package com.zoho.apptics.appupdates;

import android.content.DialogInterface;

public final class NativeAlertClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed per instance, so each button that should reach a different handler needs its own
     * listener object.
     */
    public final int label;
    public final AppticsNativeAlertFragment fragment;

    public NativeAlertClickListener(AppticsNativeAlertFragment appticsNativeAlertFragment, int i) {
        this.label = i;
        this.fragment = appticsNativeAlertFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.label;
        AppticsNativeAlertFragment appticsNativeAlertFragment = this.fragment;
        switch (i2) {
            case 0:
                AppticsNativeAlertFragment.onUpdateNowClicked(appticsNativeAlertFragment, dialogInterface, i);
                return;
            case 1:
                AppticsNativeAlertFragment.onRemindLaterClicked(appticsNativeAlertFragment, dialogInterface, i);
                return;
            case 2:
                AppticsNativeAlertFragment.onRemindLaterSecondaryClicked(appticsNativeAlertFragment, dialogInterface, i);
                return;
            default:
                AppticsNativeAlertFragment.onIgnoreClicked(appticsNativeAlertFragment, dialogInterface, i);
                return;
        }
    }
}
