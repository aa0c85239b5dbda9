package com.zoho.media.player

/**
 * Notifies the listener that playback has paused for the current media item.
 */
internal fun MediaPlayerController.notifyPause() {
    // Without a listener the pause event is dropped, not stored for later.
    listener?.onPause()
}
