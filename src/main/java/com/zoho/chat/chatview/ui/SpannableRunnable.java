/*
 * Defers a ChatActivity step that needs a Spannable. The activity and text are captured at
 * construction, and when run is called they go to runInitiateChatView for selector 0 or to
 * invokeResumeSpannable for any other value.
 */
package com.zoho.chat.chatview.ui;

import android.text.Spannable;

/* Lambda adapters */

public final class SpannableRunnable implements Runnable {
    public final int selector;
    public final ChatActivity activity;
    public final Spannable text;

    public SpannableRunnable(ChatActivity activity, Spannable text, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        Spannable text = this.text;
        ChatActivity activity = this.activity;
        switch (selector) {
            case 0: {
                ChatActivity.runInitiateChatView(activity, text);
                break;
            }
            default: {
                ChatActivity.invokeResumeSpannable(activity, text);
            }
        }
    }
}
