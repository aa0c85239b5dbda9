/*
 * Handles a click inside a dialog or bottom sheet by passing the activity, a stored payload, a
 * stored view-like object and the clicked view to a static ChatActivity handler chosen by variant.
 * Payload and sheet are typed as Object and KeyEvent.Callback so the same fields can carry either
 * of two argument pairs.
 */
package com.zoho.chat.chatview.ui;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.cliq.chatclient.chats.PinnedMessage;

public final class ChatActivityDialogClickListener
        implements
        View.OnClickListener
{
    public final ChatActivity activity;

    public final Object payload;

    public final KeyEvent.Callback sheet;

    public final int variant;

    @Override
    public final void onClick(View view) {
        switch(this.variant){
            case 0:
                // Variant 0 needs payload to be a Dialog and sheet a CheckBox; any other variant
                // needs a PinnedMessage and a BottomSheetDialog, and a mismatched pair throws
                // ClassCastException on click.
                ChatActivity.invokeUnfurlConsentClick((ChatActivity) this.activity, (Dialog) this.payload, (CheckBox) this.sheet, view);
                break;
            default:
                ChatActivity.invokePinnedMsgInfoClick((ChatActivity) this.activity, (PinnedMessage) this.payload, (BottomSheetDialog) this.sheet, view);
                break;
        }
    }

    public ChatActivityDialogClickListener(ChatActivity activity, Object payload, KeyEvent.Callback sheet, int variant) {
        super();
        this.variant = variant;
        this.activity = activity;
        this.payload = payload;
        this.sheet = sheet;
    }
}
