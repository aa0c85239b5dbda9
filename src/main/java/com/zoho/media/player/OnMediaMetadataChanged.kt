/*
 * Passes the captured media metadata to the controller's listener on invoke; nothing happens when
 * no listener is set.
 */
package com.zoho.media.player

import com.google.android.exoplayer2.MediaMetadata

internal class OnMediaMetadataChanged (private val mediaPlayerController : MediaPlayerController ,
                                       private val mediaMetadata : MediaMetadata) {

    fun invoke() {
        mediaPlayerController.listener?.onMediaMetadataChanged(mediaMetadata)
    }


}
