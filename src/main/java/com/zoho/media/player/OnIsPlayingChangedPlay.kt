/*
 * Reports playback start to the controller's listener, if one is set.
 */
package com.zoho.media.player

internal class OnIsPlayingChangedPlay(private val mediaPlayerController : MediaPlayerController )  {

    fun invoke() {
        mediaPlayerController.listener?.onPlay()
    }
}
