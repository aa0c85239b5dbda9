/*
 * Wraps one of three delayed UI actions on a PrimeTimeActivity as a Runnable that a handler or
 * view can post. The int given at construction picks which static activity method run calls.
 */
package com.zoho.chat.video.primetime;

public final class PrimeTimeActivityRunnable implements Runnable {
    public final int action;
    public final PrimeTimeActivity activity;

    public PrimeTimeActivityRunnable(PrimeTimeActivity primeTimeActivity, int i) {
        this.action = i;
        this.activity = primeTimeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        PrimeTimeActivity primeTimeActivity = this.activity;
        // Action 0 hides the controls and 1 shows them. Any other value, not only 2, resets the
        // views.
        switch (i) {
            case 0:
                PrimeTimeActivity.hideControlsDelayed(primeTimeActivity);
                return;
            case 1:
                PrimeTimeActivity.showControlsDelayed(primeTimeActivity);
                return;
            default:
                PrimeTimeActivity.resetViewsDelayed(primeTimeActivity);
                return;
        }
    }
}
