package com.zoho.apptics.feedback;

import android.content.DialogInterface;

import com.zoho.cliq.avlibrary.ui.ScreenShareViewFragment;
import com.zoho.sheet.android.utils.ZSLogger;

/**
 * Shared OnDismissListener that forwards a dialog dismissal to the handler selected by index.
 */
public final class FeedbackDialogDismissDispatcher implements DialogInterface.OnDismissListener {
    /**
     * Fixed at construction; selects the dismiss handler for this listener.
     */
    public final int index;

    public FeedbackDialogDismissDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Indices 0 to 2 are named, and every other value goes to ZSAlertDialog's dismiss log.
        switch (index) {
                case 0: ShakeDetector.onShakeDialogCancelled(dialog); break;
                case 1: ScreenShareViewFragment.onScreenShareDialogDismissed(dialog); break;
                case 2: dialog.dismiss(); break;
            default: ZSLogger.LOGD("ZSAlertDialog", "buildDialog dismiss called"); break;
        }
    }
}
