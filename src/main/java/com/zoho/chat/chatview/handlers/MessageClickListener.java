/*
 * Dispatches a click, together with the clicked view, to one of five static handlers picked by
 * kind, passing the stored owner and data.
 */
package com.zoho.chat.chatview.handlers;

import android.view.View;

import com.zoho.chat.chatview.listeners.OnMessageItemClickListener;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

public final class MessageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * Typed Serializable so that both a HashMap and a File fit in one field.
     */
    public final Serializable data;

    public MessageClickListener(Object owner, Serializable data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        // Kinds 0 to 3 all expect an OnMessageItemClickListener owner and HashMap data, and differ
        // only in which handleMSGEditViewItem method runs. Any other kind expects an
        // ImagePreviewHandler and a File, and a pair that does not match its kind throws
        // ClassCastException on click.
        switch (this.kind) {
            case 0:
                ChatAdapterMessagesHandler.handleMSGEditViewItem4((OnMessageItemClickListener) this.owner, (HashMap) this.data, it);
                return;
            case 1:
                ChatAdapterMessagesHandler.handleMSGEditViewItem5((OnMessageItemClickListener) this.owner, (HashMap) this.data, it);
                return;
            case 2:
                ChatAdapterMessagesHandler.handleMSGEditViewItem6((OnMessageItemClickListener) this.owner, (HashMap) this.data, it);
                return;
            case 3:
                ChatAdapterMessagesHandler.handleMSGEditViewItem7((OnMessageItemClickListener) this.owner, (HashMap) this.data, it);
                return;
            default:
                ImagePreviewHandler.shareImage((ImagePreviewHandler) this.owner, (File) this.data, it);
                return;
        }
    }
}
