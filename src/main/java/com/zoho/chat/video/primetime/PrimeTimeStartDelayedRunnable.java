/*
 * Carries an integer count into a deferred call: mode 0 sets viewer text on the given target, and
 * any other mode shows the live count on the activity. The count is copied into a final field when
 * the runnable is built, so a later change to the source value is not seen when it runs.
 */
package com.zoho.chat.video.primetime;

public final class PrimeTimeStartDelayedRunnable implements Runnable {
    public final int count;
    public final Object target;
    public final int mode;

    public PrimeTimeStartDelayedRunnable(Object target, int count, int mode) {
        this.mode = mode;
        this.target = target;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> PrimeTimeStartActivity$2$1.setViewersText((PrimeTimeStartActivity$2$1) target, count);
            default -> PrimeTimeStartActivity.showLiveCount((PrimeTimeStartActivity) target, count);
        }
    }
}
