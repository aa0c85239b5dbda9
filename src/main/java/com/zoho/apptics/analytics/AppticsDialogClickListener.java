/*
 * Dialog button listener that sends a click to one of three AppticsAnalytics consent handlers
 * chosen by mode. It passes along the stored callback, the dialog and the button index.
 */
package com.zoho.apptics.analytics;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class AppticsDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Function0 callback;

    public AppticsDialogClickListener(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int mode = this.mode;
        Function0 callback = this.callback;
        // Mode 0 selects usage and crash tracking with PII, and mode 1 selects it without PII. Any
        // other value, such as 2 or -1, falls through to no tracking.
        switch (mode) {
            case 0:
                AppticsAnalytics.onUsageAndCrashWithPiiSelected(callback, dialog, i);
                return;
            case 1:
                AppticsAnalytics.onUsageAndCrashWithoutPiiSelected(callback, dialog, i);
                return;
            default:
                AppticsAnalytics.onNoTrackingSelected(callback, dialog, i);
                return;
        }
    }
}
