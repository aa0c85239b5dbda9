package com.zoho.media.player

/**
 * Notifies the listener that playback is ready for the current media item.
 */
internal fun MediaPlayerController.notifyReady() {
    // Dropped when listener is null; readiness is not remembered for later listeners.
    listener?.onReady()
}
