package com.zoho.media.player

/**
 * Notifies the listener that playback has started for the current media item.
 */
internal fun MediaPlayerController.notifyPlay() {
    // Silently skipped when no listener is set; the event is not queued.
    listener?.onPlay()
}
