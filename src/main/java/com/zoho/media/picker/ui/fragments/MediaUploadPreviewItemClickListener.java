/*
 * Drives playback from a preview item's play and pause buttons. Each click first updates the
 * optional player controller and then tells the item fragment which event happened.
 */
package com.zoho.media.picker.ui.fragments;

import android.view.View;

import com.zoho.media.picker.MediaPicker;
import com.zoho.media.player.MediaPlayerController;

public final class MediaUploadPreviewItemClickListener implements View.OnClickListener {
    public final int type;
    /**
     * May be null; the click branches then skip playback control but still send the event to the
     * fragment.
     */
    public final MediaPlayerController controller;
    public final MediaUploadPreviewItemFragment source;

    public MediaUploadPreviewItemClickListener(MediaPlayerController mediaPlayerController, MediaUploadPreviewItemFragment mediaUploadPreviewItemFragment, int i) {
        this.type = i;
        this.controller = mediaPlayerController;
        this.source = mediaUploadPreviewItemFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 plays and emits PLAY, and every other value pauses and emits PAUSE.
        switch (this.type) {
            case 0:
                MediaPlayerController mediaPlayerController = this.controller;
                MediaUploadPreviewItemFragment mediaUploadPreviewItemFragment = this.source;
                if (mediaPlayerController != null) {
                    mediaPlayerController.play();
                }
                // Runs after play() has been requested, and also when there is no controller.
                mediaUploadPreviewItemFragment.toggleEvent(MediaPicker.EventType.PLAY);
                return;
            default:
                MediaPlayerController mediaPlayerController2 = this.controller;
                MediaUploadPreviewItemFragment mediaUploadPreviewItemFragment2 = this.source;
                if (mediaPlayerController2 != null) {
                    mediaPlayerController2.pause();
                }
                // Mirrors the play branch: pause comes first, then PAUSE is sent whether or not a
                // controller exists.
                mediaUploadPreviewItemFragment2.toggleEvent(MediaPicker.EventType.PAUSE);
                return;
        }
    }
}
