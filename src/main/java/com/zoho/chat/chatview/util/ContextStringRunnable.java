/*
 * Runnable that keeps a Context, a String and an index, and on run() hands the context and string
 * to one of three static toast helpers chosen by the index.
 */
package com.zoho.chat.chatview.util;

import android.content.Context;

public final class ContextStringRunnable implements Runnable {
    public final int index;
    public final Context context;
    public final String text;

    public ContextStringRunnable(Context context, String str, int index) {
        this.index = index;
        this.context = context;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (index) {
            case 0:
                MessageLinkPrimeTimeListener.showFailureToast(this.context, this.text);
                return;
            case 1:
                MessageLinkStreamListener.showFailureToast(this.context, this.text);
                return;
            // Any index other than 0 or 1, negatives included, reaches
            // MessageUrlPrimeTimeListener.showMessageToast.
            default:
                MessageUrlPrimeTimeListener.showMessageToast(this.context, this.text);
                return;
        }
    }
}
