/*
 * Forwards a click, together with the clicked view, to one of three static handlers chosen by
 * kind, casting target to the type that handler takes.
 */
package com.zoho.chat.chatview.handlers;

import android.view.View;

import com.zoho.chat.chatview.viewholder.ChatViewHolder;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewHolderClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        // Kind 0 needs a ChatViewHolder, kind 1 a BottomViewHandler, and any other kind an
        // ImagePreviewHandler; a wrong target throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                BottomViewHandler.dispatchSendClicked((ChatViewHolder) this.target, it);
                return;
            case 1:
                BottomViewHandler.dispatchHideView((BottomViewHandler) this.target, it);
                return;
            default:
                ImagePreviewHandler.onPreviewTap((ImagePreviewHandler) this.target, it);
                return;
        }
    }
}
