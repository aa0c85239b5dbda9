/*
 * Routes a click on a bottom-sheet action to one of two static ChatActivity handlers. Each handler
 * gets the captured activity, the two captured strings, the captured dialog and the clicked view.
 * Every field is final, so an instance calls the same handler on every click.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/* Lambda adapters */

public final class BottomSheetActionClickListener implements View.OnClickListener {
    /**
     * 0 selects runShowPinnedMsgInfo, and any other value, negatives included, selects
     * unpinFromPinnedInfo.
     */
    public final int selector;
    public final ChatActivity activity;
    public final String label;
    public final String subject;
    public final BottomSheetDialog dialog;

    public BottomSheetActionClickListener(ChatActivity activity, String label, String subject, BottomSheetDialog dialog, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.label = label;
        this.subject = subject;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        ChatActivity activity = this.activity;
        switch (selector) {
            case 0: {
                ChatActivity.runShowPinnedMsgInfo(activity, this.label, this.subject, this.dialog, view);
                break;
            }
            default: {
                ChatActivity.unpinFromPinnedInfo(activity, this.label, this.subject, this.dialog, view);
                break;
            }
        }
    }
}
