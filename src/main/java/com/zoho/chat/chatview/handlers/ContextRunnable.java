/*
 * Runnable that uses the stored context to show a toast for a stream-join or custom-button
 * outcome, with the message chosen by type.
 */
package com.zoho.chat.chatview.handlers;

import android.content.Context;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int type;

    public ContextRunnable(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        // Types 0 to 3 are stream-join messages and type 4 is the active prime-time toast, while
        // any other value, such as 9, shows the no-internet toast.
        switch (type) {
            case 0:  StreamJoinListener.showStreamingEndedToast(context);           break;
            case 1:  StreamJoinListener.showSameUserToast(context);          break;
            case 2:  StreamJoinListener.showHandshakeNotSupportedToast(context);   break;
            case 3:  StreamJoinListener.showHostingJoinToast(context);   break;
            case 4: CustomButtonHandler.showActivePrimeTimeToast(context);           break;
            default: CustomButtonHandler.showNoInternetToast(context);           break;
        }
    }
}
