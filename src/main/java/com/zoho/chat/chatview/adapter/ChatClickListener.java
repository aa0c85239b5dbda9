/*
 * Each of its two constructors fixes actionId, so the id always matches the stored types. The
 * adapter constructor sets 0 and stores a HashMap payload, and the activity constructor sets 1 and
 * stores an ImageView payload. On click the payload is cast back and handed, with flag, index,
 * text and the view, to the matching static handler.
 */
package com.zoho.chat.chatview.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zoho.chat.chatview.ui.ChatActivity;

import java.util.HashMap;

// Routes a click to the adapter or activity handler selected by actionId.
public final class ChatClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final Object payload;
    public final int index;
    public final boolean flag;
    public final String text;

    /**
     * The HashMap goes into the generic payload slot, and case 0 of onClick casts it back to
     * HashMap.
     */
    public ChatClickListener(ChatMessageAdapter chatMessageAdapter, boolean flag, int index, String text, HashMap hashMap) {
        this.actionId = 0;
        this.target = chatMessageAdapter;
        this.flag = flag;
        this.index = index;
        this.text = text;
        this.payload = hashMap;
    }

    /**
     * Id 1 is not a case label, so clicks from this constructor take the default branch, which
     * casts payload to ImageView.
     */
    public ChatClickListener(ChatActivity chatActivity, boolean flag, ImageView imageView, int index, String text) {
        this.actionId = 1;
        this.target = chatActivity;
        this.flag = flag;
        this.payload = imageView;
        this.index = index;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        int index = this.index;
        Object payload = this.payload;
        boolean flag = this.flag;
        Object target = this.target;
        switch (actionId) {
            case 0:
                ChatMessageAdapter.runOnBindClickAction((ChatMessageAdapter) target, flag, index, this.text, (HashMap) payload, view);
                return;
            default:
                ChatActivity.runHandleBotMessageAction((ChatActivity) target, flag, (ImageView) payload, index, this.text, view);
                return;
        }
    }
}
