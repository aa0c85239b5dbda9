/*
 * Timer task behind the streaming info band's clock. run executes on the Timer's thread, so it
 * posts a BooleanUiRunnable to the activity's UI thread. The text is then set through
 * setBandTimeText from the stopwatch's toString. StreamingServiceConnection schedules it every
 * 1000 ms.
 */
package com.zoho.chat.ui;

import android.app.Activity;

import com.zoho.chat.video.primetime.PrimeTimeStartActivity;

import java.util.TimerTask;

class StreamingBandTimerTask extends TimerTask {
    final StreamingServiceConnection parent;
    final PrimeTimeStartActivity.Stopwatch stopwatch;

    public StreamingBandTimerTask(final StreamingServiceConnection parent, final PrimeTimeStartActivity.Stopwatch stopwatch) {
        super();
        this.parent = parent;
        this.stopwatch = stopwatch;
    }

    /**
     * Static entry point for the private text update; it must be called on the UI thread because
     * it changes a view.
     */
    public static void updateBandTime(StreamingBandTimerTask o, PrimeTimeStartActivity.Stopwatch stopwatch) {
        o.setBandTimeText(stopwatch);
    }

    private void setBandTimeText(PrimeTimeStartActivity.Stopwatch stopwatch) {
        parent.outer.info_band_time.setText(stopwatch.toString());
    }

    @Override
    public void run() {
        Activity activity = parent.outer;
        PrimeTimeStartActivity.Stopwatch stopwatch1 = stopwatch;
        // The stopwatch captured at construction is passed on, so every tick formats the same
        // running stopwatch.
        activity.runOnUiThread(new BooleanUiRunnable(this, stopwatch1, BooleanUiRunnable.KIND_BAND_TIME));
    }
}
