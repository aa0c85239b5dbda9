package com.zoho.chat.chatview.ui;

import com.zoho.chat.video.primetime.PrimeTimeStartActivity;

import java.util.TimerTask;

class ChatActivity$1$1 extends TimerTask {
    final ChatActivity$1 parent;
    final PrimeTimeStartActivity.Stopwatch stopwatch;

    public ChatActivity$1$1(ChatActivity$1 chatActivity$1, PrimeTimeStartActivity.Stopwatch stopwatch) {
        this.parent = chatActivity$1;
        this.stopwatch = stopwatch;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so the label update is posted to the UI thread; views must
        // only be changed there.
        this.parent.chatActivity.runOnUiThread(() -> handleTick(stopwatch));
    }

    private void handleTick(PrimeTimeStartActivity.Stopwatch stopwatch ){
        this.parent.chatActivity.viewHolder.info_band_time.setText(stopwatch .toString());
    }

    static void invokeTickLambda(ChatActivity$1$1 task, PrimeTimeStartActivity.Stopwatch stopwatch) {
        task.handleTick(stopwatch);
    }
}
