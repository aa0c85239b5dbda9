package com.zoho.media.player

/**
 * Notifies the listener that the player has entered an idle state for the current media item.
 */
internal fun MediaPlayerController.notifyPlayerIdle() {
    // Dropped when listener is null; no idle state is recorded here.
    listener?.onPlayerIdle()
}
