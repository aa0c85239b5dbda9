/*
 * Reacts to media playback finishing by calling the completion handler of the stored activity. The
 * field is typed as a general activity, so mode 0 needs an AudioMessageActivity and any other mode
 * a VideoMessagesActivity, or the cast throws.
 */
package com.zoho.cliq.avlibrary.ui;

import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AppCompatActivity activity;
    public final int mode;

    public ActivityCompletionListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(android.media.MediaPlayer mp) {
        switch (mode) {
            case 0 -> AudioMessageActivity.onPlaybackCompleted((AudioMessageActivity) activity, mp);
            default -> VideoMessagesActivity.onPlaybackCompleted((VideoMessagesActivity) activity, mp);
        }
    }
}
