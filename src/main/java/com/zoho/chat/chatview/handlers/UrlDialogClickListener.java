/*
 * Click listener that dismisses the stored dialog through one of three UrlHandler methods, chosen
 * by action, and gives that method the clicked view.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Dialog;
import android.view.View;

public final class UrlDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;

    public UrlDialogClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 selects the click variant and action 1 the tap variant, while any other value
        // selects the click-action variant.
        switch (action) {
            case 0:  UrlHandler.dismissOnClick(dialog, v);       break;
            case 1:  UrlHandler.dismissOnTap(dialog, v);         break;
            default: UrlHandler.dismissOnClickAction(dialog, v); break;
        }
    }
}
