/*
 * Forwards a click to one of two ChatActivity handlers along with a stored payload, title string
 * and dialog-like object; variant 0 targets runHandleUnfurlConsents and any other value
 * handleMuteOptionClick.
 */
package com.zoho.chat.chatview.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

public final class ChatActivityListClickListener
        implements
        View.OnClickListener
{
    public final String title;

    public final ChatActivity activity;

    public final Object payload;

    public final KeyEvent.Callback dialog;

    public final int variant;

    @Override
    public final void onClick(View view) {
        switch(this.variant){
            case 0:
                // Here payload must be a Dialog and the dialog field a CheckBox; on the default
                // branch they must be a String[] and an AlertDialog, while the title passes
                // through unchanged either way.
                ChatActivity.runHandleUnfurlConsents((ChatActivity) this.activity, (Dialog) this.payload, this.title, (CheckBox) this.dialog, view);
                break;
            default:
                ChatActivity.handleMuteOptionClick((ChatActivity) this.activity, (String[]) this.payload, this.title, (AlertDialog) this.dialog, view);
        }
    }

    public ChatActivityListClickListener(ChatActivity activity, Object payload, String title, KeyEvent.Callback dialog, int variant) {
        super();
        this.variant = variant;
        this.activity = activity;
        this.payload = payload;
        this.title = title;
        this.dialog = dialog;
    }
}
