/*
 * Runnable that, once run, passes its held ImageView and CliqUser to
 * ExpressionsLoaderKt.showDeletedSticker. Both branches of the switch in run make that same call,
 * so as the code stands the kind value never changes what is shown.
 */
package com.zoho.cliq.chatclient.expressions;

import android.widget.ImageView;

import com.zoho.cliq.chatclient.CliqUser;

public final class ExpressionImageRunnable implements Runnable {
    // Selects the loader: 0 for emoji, anything else for sticker.
    public final int kind;
    public final CliqUser user;
    public final ImageView view;

    public ExpressionImageRunnable(ImageView view, CliqUser user, int kind) {
        this.kind = kind;
        this.view = view;
        this.user = user;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ExpressionsLoaderKt.showDeletedSticker(this.view, this.user);
                return;
            default:
                ExpressionsLoaderKt.showDeletedSticker(this.view, this.user);
                return;
        }
    }
}
