/*
 * Packs a Context and a fixed integer index into one Runnable, so a single class can stand in for
 * many different no-argument calls. run() uses the index to choose which static show-toast helper,
 * on one of five message link and URL classes, receives the stored context. Both fields are final
 * and set only by the constructor, so every run of the same instance makes the same call.
 */
package com.zoho.chat.chatview.util;

import android.content.Context;

public final class ContextIndexRunnable implements Runnable {
    /**
     * Kept as given with no range check, so a value outside 0 to 19 is not rejected here but
     * reaches the default branch of run().
     */
    public final int index;
    public final Context context;

    public ContextIndexRunnable(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0–4 go to MessageLinkSpan, 5–8 to MessageLinkPrimeTimeListener, 9–12 to
        // MessageLinkStreamListener, 13–15 to MessageUrlSpan and 16–18 to
        // MessageUrlPrimeTimeListener. Reordering cases changes what every caller shows.
        switch (index) {
            case 0:
                MessageLinkSpan.showPrimeTimeDisabledToast(this.context);
                return;
            case 1:
                MessageLinkSpan.showPrimeTimeJoinToast(this.context);
                return;
            case 2:
                MessageLinkSpan.showNoInternetToast(this.context);
                return;
            case 3:
                MessageLinkSpan.showJoinToast(this.context);
                return;
            case 4:
                MessageLinkSpan.showOfflineToast(this.context);
                return;
            case 5:
                MessageLinkPrimeTimeListener.showStreamEndedToast(this.context);
                return;
            case 6:
                MessageLinkPrimeTimeListener.showSameUserToast(this.context);
                return;
            case 7:
                MessageLinkPrimeTimeListener.showHandshakeNotSupportedToast(this.context);
                return;
            case 8:
                MessageLinkPrimeTimeListener.showHostingJoinToast(this.context);
                return;
            case 9:
                MessageLinkStreamListener.showStreamEndedToast(this.context);
                return;
            case 10:
                MessageLinkStreamListener.showSameUserToast(this.context);
                return;
            case 11:
                MessageLinkStreamListener.showHandshakeNotSupportedToast(this.context);
                return;
            case 12:
                MessageLinkStreamListener.showHostingJoinToast(this.context);
                return;
            case 13:
                MessageUrlSpan.showPrimeTimeDisabledToast(this.context);
                return;
            case 14:
                MessageUrlSpan.showPrimeTimeJoinToast(this.context);
                return;
            case 15:
                MessageUrlSpan.showNoInternetToast(this.context);
                return;
            case 16:
                MessageUrlPrimeTimeListener.showEndedToast(this.context);
                return;
            case 17:
                MessageUrlPrimeTimeListener.showSameUserToast(this.context);
                return;
            case 18:
                MessageUrlPrimeTimeListener.showHandshakeNotSupportedToast(this.context);
                return;
            // Handles 19 and any value not matched above, negatives included; for example index 42
            // or -1 also shows MessageUrlPrimeTimeListener's hosting-join toast rather than doing
            // nothing.
            default:
                MessageUrlPrimeTimeListener.showHostingJoinToast(this.context);
                return;
        }
    }
}
