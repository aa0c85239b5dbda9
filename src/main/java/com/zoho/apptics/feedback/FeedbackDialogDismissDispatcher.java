package com.zoho.apptics.feedback;

import android.content.DialogInterface;

import com.zoho.cliq.avlibrary.ui.ScreenShareViewFragment;
import com.zoho.media.ktx.ContextExtensionsKt;
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog;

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
        // Indices 0 to 2 are named, and every other value goes to ZSAlertDialog.logDismiss.
        switch (index) {
                case 0: ShakeDetector.onShakeDialogCancelled(dialog); break;
                case 1: ScreenShareViewFragment.onScreenShareDialogDismissed(dialog); break;
                // This ContextExtensionsKt is the com.zoho.media.ktx class, not the
                // com.zoho.chat.ktx class of the same name.
                case 2: ContextExtensionsKt.dismissDialog(dialog); break;
            default: ZSAlertDialog.logDismiss(dialog); break;
        }
    }
}
