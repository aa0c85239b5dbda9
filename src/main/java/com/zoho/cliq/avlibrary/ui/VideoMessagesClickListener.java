/*
 * Maps clicks on the video messages screen to five static handlers by mode: 0 send, 1 switch
 * camera, 2 stop recording, 3 play or pause, and any other value cancel. The activity and clicked
 * view go to each handler unchanged.
 */
package com.zoho.cliq.avlibrary.ui;

import android.view.View;

public final class VideoMessagesClickListener implements View.OnClickListener {
    public final VideoMessagesActivity activity;
    public final int mode;

    public VideoMessagesClickListener(VideoMessagesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (mode) {
            case 0 -> VideoMessagesActivity.onSendClick(activity, v);
            case 1 -> VideoMessagesActivity.onSwitchCameraClick(activity, v);
            case 2 -> VideoMessagesActivity.onStopRecordClick(activity, v);
            case 3 -> VideoMessagesActivity.onPlayPauseClick(activity, v);
            default -> VideoMessagesActivity.onCancelClick(activity, v);
        }
    }
}
