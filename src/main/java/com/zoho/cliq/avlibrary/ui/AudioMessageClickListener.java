/*
 * Handles clicks on the audio message controls by mode: 0 stop, 1 send, 2 play or pause, and any
 * other value exit. Each static handler receives the activity and the clicked view, so one class
 * covers all four buttons.
 */
package com.zoho.cliq.avlibrary.ui;

import android.view.View;

public final class AudioMessageClickListener implements View.OnClickListener {
    public final AudioMessageActivity activity;
    public final int mode;

    public AudioMessageClickListener(AudioMessageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0 -> AudioMessageActivity.onStopClick(activity, v);
            case 1 -> AudioMessageActivity.onSendClick(activity, v);
            case 2 -> AudioMessageActivity.onPlayPauseClick(activity, v);
            default -> AudioMessageActivity.onExitClick(activity, v);
        }
    }
}
