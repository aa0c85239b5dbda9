/*
 * Forwards a click, together with the clicked view, to one of two static handlers picked by kind,
 * using its two untyped references and a tag.
 */
package com.zoho.chat.chatview.handlers;

import android.view.View;

import com.zoho.cliq.chatclient.CliqUser;

import java.io.File;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final String tag;

    public ActionClickListener(int kind, String tag, Object target, Object payload) {
        this.kind = kind;
        this.first = target;
        this.second = payload;
        this.tag = tag;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 casts first to BottomViewHandler and second to CliqUser. Any other kind casts
        // them to ImagePreviewHandler and File, so a mismatched pair throws ClassCastException
        // only when the view is clicked.
        switch (kind) {
            case 0:
                BottomViewHandler.dispatchShowMoreOptions((BottomViewHandler) first, (CliqUser) second, tag, v);
                return;
            default:
                ImagePreviewHandler.downloadImage((ImagePreviewHandler) first, (File) second, tag, v);
                return;
        }
    }
}
