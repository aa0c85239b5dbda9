/*
 * Applies a deferred argument through its owner: mode 0 hands a UI state to the activity, and any
 * other mode hands an Intent to the receiver. Owner and argument are untyped, so each must be the
 * type its mode casts to, or the cast throws when run.
 */
package com.zoho.chat.video.primetime;

import android.content.Intent;

public final class PrimeTimeStateRunnable implements Runnable {
    public final Object argument;
    public final Object owner;
    public final int mode;

    public PrimeTimeStateRunnable(Object owner, Object argument, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> ((PrimeTimeActivity) owner).applyUiState((PrimeTimeActivity.UiState) argument);
            default -> ((PrimeTimeActivity.PrimeTimeWmsReceiver) owner).handleMessage((Intent) argument);
        }
    }
}
