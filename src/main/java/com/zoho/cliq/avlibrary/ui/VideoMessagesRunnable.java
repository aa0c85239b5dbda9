/*
 * Runs a deferred step for the video messages activity. Modes 0 and 1 go to the preview session
 * helpers that start the timer and post the configured state to the UI; any other value starts
 * recording through the recording session helper.
 */
package com.zoho.cliq.avlibrary.ui;

public final class VideoMessagesRunnable implements Runnable {
    public final VideoMessagesActivity activity;
    public final int mode;

    public VideoMessagesRunnable(VideoMessagesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> PreviewSessionCallback.postStartTimer(activity);
            case 1 -> PreviewSessionCallback.postConfiguredOnUi(activity);
            default -> RecordingSessionCallback.startRecording(activity);
        }
    }
}
