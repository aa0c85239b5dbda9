/*
 * Runs one of three no-argument actions on the activity, chosen by mode: 0 resets the prime-time
 * button, 1 hides the system UI, and any other value hides the live info.
 */
package com.zoho.chat.video.primetime;

public final class PrimeTimeStartRunnable implements Runnable {
    public final PrimeTimeStartActivity activity;
    public final int mode;

    public PrimeTimeStartRunnable(PrimeTimeStartActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> PrimeTimeStartActivity.resetPrimeTimeButton(activity);
            case 1 -> PrimeTimeStartActivity.hideSystemUi(activity);
            default -> PrimeTimeStartActivity.hideLiveInfo(activity);
        }
    }
}
