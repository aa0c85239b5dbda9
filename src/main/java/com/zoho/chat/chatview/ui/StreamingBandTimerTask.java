/*
 * Timer task that refreshes the band's elapsed-time text on each scheduled tick. Its run method
 * executes on the Timer thread, so it posts handleTick to the UI thread, where stopwatch.toString
 * is written into info_band_time. The static invokeTickLambda calls the same tick directly on the
 * caller's thread.
 */
package com.zoho.chat.chatview.ui;

import com.zoho.chat.video.primetime.PrimeTimeStartActivity;

import java.util.TimerTask;

class StreamingBandTimerTask extends TimerTask {
    final StreamingBandConnection parent;
    final PrimeTimeStartActivity.Stopwatch stopwatch;

    public StreamingBandTimerTask(StreamingBandConnection connection, PrimeTimeStartActivity.Stopwatch stopwatch) {
        this.parent = connection;
        this.stopwatch = stopwatch;
    }

    @Override
    public void run() {
        this.parent.chatActivity.runOnUiThread(() -> handleTick(stopwatch));
    }

    private void handleTick(PrimeTimeStartActivity.Stopwatch stopwatch ){
        this.parent.chatActivity.viewHolder.info_band_time.setText(stopwatch .toString());
    }

    static void invokeTickLambda(StreamingBandTimerTask task, PrimeTimeStartActivity.Stopwatch stopwatch) {
        task.handleTick(stopwatch);
    }
}
