package com.zoho.media.player

/**
 * Resets the player after playback ends.
 *
 * This method stops playback,
 * restores the playhead to the default position, and
 * reports a position of zero to the listener.
 */
internal fun MediaPlayerController.resetPlayback() {
    // Cleared before seeking so the player stays paused at the start.
    player?.playWhenReady = false
    player?.seekToDefaultPosition()
    // Sent even when player is null.
    listener?.onPlayerPositionChanged(
        0L,
        duration,
        0.0
    )
}
