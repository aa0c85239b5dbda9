/*
 * Runs one deferred task chosen by mode: a timer tick, a mic background reset, or uploading old
 * logs for a user. The untyped target must match the type its mode casts to, or the cast fails
 * when the runnable runs.
 */
package com.zoho.chat.video.primetime;

import com.zoho.cliq.chatclient.CliqUser;

public final class PrimeTimeDeferredRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public PrimeTimeDeferredRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> PrimeTimeActivity$10.runTimerTick((PrimeTimeActivity$10) target);
            case 1 -> PrimeTimeStartActivity$14.resetMicBackground((PrimeTimeStartActivity$14) target);
            default -> PTLogger.uploadOldLogs((CliqUser) target);
        }
    }
}
