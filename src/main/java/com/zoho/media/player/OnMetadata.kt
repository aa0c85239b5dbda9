/*
 * Forwards one captured Metadata object to the controller's listener when invoked, skipping
 * delivery without a listener.
 */
package com.zoho.media.player

import com.google.android.exoplayer2.metadata.Metadata

internal class OnMetadata (private val mediaPlayerController : MediaPlayerController ,
                           private val metadata : Metadata) {

    fun invoke() {
        mediaPlayerController.listener?.onMetadata(metadata)
    }


}
