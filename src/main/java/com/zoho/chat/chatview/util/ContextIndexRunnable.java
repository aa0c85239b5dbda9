package com.zoho.chat.chatview.util;

import android.content.Context;

/**
 * Runs one of several toast helpers on a given context. The index is fixed at construction, and
 * callers depend on each number.
 */
public final class ContextIndexRunnable implements Runnable {
    public final int index;
    public final Context context;

    public ContextIndexRunnable(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0–4 go to ChatMessageAdapterUtil$1, 5–8 to ChatMessageAdapterUtil$1$1, 9–12 to
        // ChatMessageAdapterUtil$1$2, 13–15 to ChatMessageAdapterUtil$2 and 16–18 to
        // ChatMessageAdapterUtil$2$1. Reordering cases changes what every caller shows.
        switch (index) {
            case 0:
                ChatMessageAdapterUtil$1.showPrimeTimeDisabledToast(this.context);
                return;
            case 1:
                ChatMessageAdapterUtil$1.showPrimeTimeJoinToast(this.context);
                return;
            case 2:
                ChatMessageAdapterUtil$1.showNoInternetToast(this.context);
                return;
            case 3:
                ChatMessageAdapterUtil$1.showJoinToast(this.context);
                return;
            case 4:
                ChatMessageAdapterUtil$1.showOfflineToast(this.context);
                return;
            case 5:
                ChatMessageAdapterUtil$1$1.showStreamEndedToast(this.context);
                return;
            case 6:
                ChatMessageAdapterUtil$1$1.showSameUserToast(this.context);
                return;
            case 7:
                ChatMessageAdapterUtil$1$1.showHandshakeNotSupportedToast(this.context);
                return;
            case 8:
                ChatMessageAdapterUtil$1$1.showHostingJoinToast(this.context);
                return;
            case 9:
                ChatMessageAdapterUtil$1$2.showStreamEndedToast(this.context);
                return;
            case 10:
                ChatMessageAdapterUtil$1$2.showSameUserToast(this.context);
                return;
            case 11:
                ChatMessageAdapterUtil$1$2.showHandshakeNotSupportedToast(this.context);
                return;
            case 12:
                ChatMessageAdapterUtil$1$2.showHostingJoinToast(this.context);
                return;
            case 13:
                ChatMessageAdapterUtil$2.showPrimeTimeDisabledToast(this.context);
                return;
            case 14:
                ChatMessageAdapterUtil$2.showPrimeTimeJoinToast(this.context);
                return;
            case 15:
                ChatMessageAdapterUtil$2.showNoInternetToast(this.context);
                return;
            case 16:
                ChatMessageAdapterUtil$2$1.showEndedToast(this.context);
                return;
            case 17:
                ChatMessageAdapterUtil$2$1.showSameUserToast(this.context);
                return;
            case 18:
                ChatMessageAdapterUtil$2$1.showHandshakeNotSupportedToast(this.context);
                return;
            // Any index outside 0–18, including negatives, lands here.
            default:
                ChatMessageAdapterUtil$2$1.showHostingJoinToast(this.context);
                return;
        }
    }
}
