/*
 * Reports a pause to the controller's listener, if one is set.
 */
package com.zoho.media.player

internal class OnIsPlayingChangedPause( private val mediaPlayerController : MediaPlayerController ) {

    fun invoke() {
        mediaPlayerController.listener?.onPause()
    }

}
