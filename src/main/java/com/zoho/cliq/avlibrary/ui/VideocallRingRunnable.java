/*
 * Runs one ring animation step on the video call activity: mode 0 starts the second ring
 * animation, 1 the second video ring animation, and any other value stops the video ring
 * animation.
 */
package com.zoho.cliq.avlibrary.ui;

public final class VideocallRingRunnable implements Runnable {
    public final VideocallActivityV2 activity;
    public final int mode;

    public VideocallRingRunnable(VideocallActivityV2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> VideocallActivityV2.startSecondRingAnimation(activity);
            case 1 -> VideocallActivityV2.startVidSecondRingAnimation(activity);
            default -> VideocallActivityV2.stopVidRingAnimation(activity);
        }
    }
}
