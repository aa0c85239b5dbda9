/*
 * Forwards a click to one of five static ChatActivity handlers, each given the captured activity,
 * the captured BottomSheetDialog and the clicked view. The selector set in the constructor decides
 * which handler runs on every click on this instance.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/* Lambda adapters */

public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 each have their own case. 4 and any other value, such as 7 or -1, fall through
     * to invokeGroupCallDialogThirdClick.
     */
    public final int selector;
    public final ChatActivity activity;
    public final BottomSheetDialog dialog;

    public BottomSheetClickListener(ChatActivity activity, BottomSheetDialog dialog, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        ChatActivity activity = this.activity;
        switch (selector) {
            case 0: {
                ChatActivity.runGroupCallAction(activity, this.dialog, view);
                break;
            }
            case 1: {
                ChatActivity.runPerformGroupCallAction53(activity, this.dialog, view);
                break;
            }
            case 2: {
                ChatActivity.invokeGroupCallDialogClick(activity, this.dialog, view);
                break;
            }
            case 3: {
                ChatActivity.invokeGroupCallDialogSecondClick(activity, this.dialog, view);
                break;
            }
            default: {
                ChatActivity.invokeGroupCallDialogThirdClick(activity, this.dialog, view);
            }
        }
    }
}
