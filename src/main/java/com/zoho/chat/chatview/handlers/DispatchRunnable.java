/*
 * Packs the arguments of one of two deferred calls into a runnable. Each constructor fixes kind,
 * so run() can cast target and payload back to the types that constructor accepted.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final String text;
    public final boolean flag;
    public final Object target;
    public final Object payload;

    /**
     * Sets kind 1, which run() routes to UrlHandler.onChannelSubscribeResult with payload read
     * back as a String.
     */
    public DispatchRunnable(Activity activity, String text, String payload, boolean flag) {
        this.kind = 1;
        this.text = text;
        this.flag = flag;
        this.target = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Kind 0 is set only by the MediaPreviewAnimation constructor and kind 1 only by the
        // Activity one, so each cast below matches what was stored.
        switch (this.kind) {
            case 0:
                MediaPreviewAnimation.showPreviewOnUi((MediaPreviewAnimation) this.target, (List) this.payload, this.text, this.flag);
                return;
            default:
                UrlHandler.onChannelSubscribeResult((Activity) this.target, this.text, (String) this.payload, this.flag);
                return;
        }
    }

    public DispatchRunnable(MediaPreviewAnimation mediaPreviewAnimation, List list, String text, boolean flag) {
        this.kind = 0;
        this.target = mediaPreviewAnimation;
        this.payload = list;
        this.text = text;
        this.flag = flag;
    }
}
