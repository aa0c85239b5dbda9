package com.zoho.chat.chatview.adapter;

import android.content.Context;
import android.view.View;

import java.io.File;

// Routes a click to the handler selected by actionId.
public final class HolderClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final Object primary;
    public final Object secondary;

    /**
     * The slot types depend on actionId. 0 needs a FormattedMessageAdapter, an
     * OriginalViewHolder and a File. Other ids need a Context, a String and a
     * ReactionsListAdapter, in that order.
     */
    public HolderClickListener(Object target, int actionId, Object primary, Object secondary) {
        this.actionId = actionId;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object secondary = this.secondary;
        Object primary = this.primary;
        Object target = this.target;
        switch (actionId) {
            case 0:
                FormattedMessageAdapter.onImageClick((FormattedMessageAdapter) target, (FormattedMessageAdapter.OriginalViewHolder) primary, (File) secondary, view);
                return;
            default:
                ReactionsListAdapter.openReactorProfile((Context) target, (String) primary, (ReactionsListAdapter) secondary, view);
                return;
        }
    }
}
