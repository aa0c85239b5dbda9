/*
 * Sends feedback dialog clicks to a handler chosen by mode: 0 the later handler, 1 submit, and any
 * other value the star handler, so every mode above 1 reaches that same star handler.
 */
package com.zoho.cliq.avlibrary.ui;

import android.view.View;

public final class CallFeedbackClickListener implements View.OnClickListener {
    public final CallFeedbackDialog dialog;
    public final int mode;

    public CallFeedbackClickListener(CallFeedbackDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0 -> CallFeedbackDialog.onLaterClicked(dialog, v);
            case 1 -> CallFeedbackDialog.onSubmitClicked(dialog, v);
            default -> CallFeedbackDialog.onStarClicked(dialog, v);
        }
    }
}
