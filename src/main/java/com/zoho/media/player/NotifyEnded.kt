package com.zoho.media.player

/**
 * Notifies the listener that playback has ended for the current media item.
 */
internal fun MediaPlayerController.notifyEnded() {
    // Without a listener the end event is lost; nothing is retried.
    listener?.onEnded()
}
