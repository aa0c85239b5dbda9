/*
 * A TimerTask that, on each tick, moves to the UI thread to show the live timer and participant
 * count, then pauses playback once the scheduled pause time is reached. Pausing keeps the current
 * TextureView frame as a retry bitmap unless the playback state is 1, stops the player if there is
 * one, and switches the UI to PAUSED.
 */
package com.zoho.chat.video.primetime;

import java.util.TimerTask;

class PrimeTimeActivity$10 extends TimerTask{
    final PrimeTimeActivity this$0;

    @Override
    public void run() {
        // Timer ticks run on the timer's thread, while views may be changed only on the UI thread.
        this$0.runOnUiThread(() -> updateTimerDisplay());
    }

    private void updateTimerDisplay() {

        PrimeTimeActivity.getPtLiveTimer(this$0).setText(PrimeTimeActivity.getWatch(this$0).toString());
        PrimeTimeActivity.getPtParticipantsCount(this$0).setText(""+PrimeTimeActivity.getLivecount(this$0));
        // Pause once the scheduled pause time has been reached
        if (PrimeTimeActivity.getPauseTime(this$0) != 0 && !PrimeTimeActivity.isLivePaused(this$0) && PrimeTimeActivity.getPauseTime(this$0) - PrimeTimeActivity.Stopwatch.getStartTime(PrimeTimeActivity.getWatch(this$0)) <= System.currentTimeMillis() - PrimeTimeActivity.Stopwatch.getStartTime(PrimeTimeActivity.getWatch(this$0))) {
            // Subtracting the start time on both sides reduces the check above to pauseTime <=
            // now, so with pauseTime 10000 and start 4000 it holds once now reaches 10000.
            if (PrimeTimeActivity.getPlaybackState2(this$0) != 1) {
                PrimeTimeActivity.setRetryBitmap(this$0, PrimeTimeActivity.getTextureView(this$0).getBitmap());
            }
            if (PrimeTimeActivity.getPlayerManager(this$0).getPlayer() != null) {
                PrimeTimeActivity.getPlayerManager(this$0).getPlayer().stop();
            }
            // Marking live as paused makes later ticks skip this block, so the player is stopped
            // only once.
            PrimeTimeActivity.setLivePaused(this$0, true);
            PrimeTimeActivity.resetPlaybackState(this$0);
            PrimeTimeActivity.changeUiState(this$0, PrimeTimeActivity.UiState.PAUSED);
        }
    }

    public PrimeTimeActivity$10(PrimeTimeActivity this$0) {
        super();
        this.this$0 = this$0;
    }
}
