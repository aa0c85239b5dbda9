/*
 * Holds a target, two ints and a payload object so that one of two static calls can run later
 * through the Runnable interface. The kind value chosen at construction decides which call run
 * makes.
 */
package com.zoho.chat.chatview;

import android.net.Uri;
import android.view.View;

import com.zoho.chat.ui.ChatHistoryFragmentKt;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int number;
    public final Object payload;
    public final int extra;

    // flag: 0 => AudioPlayer.playUri(String,int,Uri,int)
    //       otherwise => ChatHistoryFragmentKt.animateViewIn(ChatHistoryFragmentKt,int,View,int)
    public DispatchRunnable(final Object target, final int number, final Object payload, final int extra, final int flag) {
        this.kind = flag;
        this.target = target;
        this.number = number;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // The casts happen only when run executes, so arguments that do not match the chosen kind
        // fail here with ClassCastException rather than in the constructor.
        switch (this.kind) {
            case 0:
                // Kind 0 expects a String target and a Uri payload.
                AudioPlayer.playUri((String) this.target, this.number, (Uri) this.payload, this.extra);
                return;
            default:
                // Any other kind expects a ChatHistoryFragmentKt target and a View payload.
                ChatHistoryFragmentKt.animateViewIn((ChatHistoryFragmentKt) this.target, this.number, (View) this.payload, this.extra);
                return;

        }
    }
}
