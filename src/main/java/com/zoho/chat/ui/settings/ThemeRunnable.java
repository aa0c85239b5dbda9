/*
 * Holds a pair of times and the activity so a ThemeActivity display step can run later. Both
 * constructors take the same three values, and only their parameter order decides which handler
 * runs.
 */
package com.zoho.chat.ui.settings;

public final class ThemeRunnable implements Runnable {

    public final int selector;
    public final long startTime;
    public final long endTime;
    public final ThemeActivity activity;

    /**
     * Activity-first order sets selector 0, which runs showLocationTimes.
     */
    public ThemeRunnable(ThemeActivity activity, long startTime, long endTime) {
        selector = 0;
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Times-first order sets selector 1, which reaches showDefaultTimes through the default
     * branch.
     */
    public ThemeRunnable(long startTime, long endTime, ThemeActivity activity) {
        selector = 1;
        this.startTime = startTime;
        this.endTime = endTime;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: com.zoho.chat.ui.settings.ThemeActivity.showLocationTimes(startTime, endTime,activity); return;
            default: com.zoho.chat.ui.settings.ThemeActivity.showDefaultTimes(startTime, endTime,activity); return;
        }
    }
}
