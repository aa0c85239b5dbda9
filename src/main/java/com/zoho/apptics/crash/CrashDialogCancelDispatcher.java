package com.zoho.apptics.crash;

import android.content.DialogInterface;

import com.zoho.apptics.feedback.ShakeDetector;
import com.zoho.sheet.android.utils.ZSLogger;

/**
 * Shared OnCancelListener that forwards a dialog cancel to the handler selected by index.
 */
public final class CrashDialogCancelDispatcher implements DialogInterface.OnCancelListener {
    /**
     * Fixed at construction; selects the cancel handler for this listener.
     */
    public final int index;

    public CrashDialogCancelDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Only 0 and 1 are named. Every other value, negative or large, goes to
        // ZSAlertDialog's cancel log.
        switch (index) {
                case 0: AppticsCrashTracker.onCrashDialogCancel(dialog); break;
                case 1: ShakeDetector.onShakeDialogDismissed(dialog); break;
            default: ZSLogger.LOGD("ZSAlertDialog", "buildDialog cancel called"); break;
        }
    }
}
