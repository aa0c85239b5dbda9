/*
 * Runs a static callback when a dialog is shown and hands it the dialog. The selector is the only
 * state, so instances with the same selector behave identically.
 */
package com.zoho.chat.chatview.ui;

import android.content.DialogInterface;

/* Lambda adapters */

public final class DialogShowDispatcher implements DialogInterface.OnShowListener {
    /**
     * The callbacks belong to three classes: 0 and 1 go to ChatActivity, 2 and 3 to
     * MoreOptionDialogFragment, 4 to NetworkDialogFragment, and any other value to
     * ResendFragment.onSheetShown.
     */
    public final int selector;

    public DialogShowDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (this.selector) {
            case 0: {
                ChatActivity.callShowPinMessageDurationLambda(dialog);
                break;
            }
            case 1: {
                ChatActivity.runPerformGroupCallAction57(dialog);
                break;
            }
            case 2: {
                MoreOptionDialogFragment.expandTempMessageSheet(dialog);
                break;
            }
            case 3: {
                MoreOptionDialogFragment.expandLimitedSheet(dialog);
                break;
            }
            case 4: {
                NetworkDialogFragment.expandBottomSheet(dialog);
                break;
            }
            default: {
                ResendFragment.onSheetShown(dialog);
                break;
            }
        }
    }
}
