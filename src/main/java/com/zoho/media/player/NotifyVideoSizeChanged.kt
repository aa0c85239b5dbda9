/*
 * Passes a VideoSize's width, height, unapplied rotation and pixel ratio to the controller's
 * listener on the caller's thread, and does nothing without a listener.
 */
package com.zoho.media.player

import com.google.android.exoplayer2.video.VideoSize

fun notifyVideoSizeChanged(controller: MediaPlayerController, videoSize: VideoSize) {
    controller.listener?.onVideoSizeChanged(
        videoSize.width,
        videoSize.height,
        videoSize.unappliedRotationDegrees,
        videoSize.pixelWidthHeightRatio
    )
}
