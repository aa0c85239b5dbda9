package com.zoho.media.player

import com.google.android.exoplayer2.PlaybackException

/**
 * Notifies the listener that playback has encountered an error
 * for the current media item.
 *
 * @param error the [PlaybackException] reported by the player.
 */
internal fun MediaPlayerController.notifyError(error: PlaybackException) {
    // The error is dropped without a listener; it is never rethrown.
    listener?.onError(error)
}
