/*
 * Playback states as plain constants, with no data or transitions.
 */
package com.zoho.media.player.ui

/**
 * Playback state enum
 */
enum class PlaybackState {
    Ready,
    Playing,
    Paused,
    Stopped,
    Ended,
    Error,
    Idle
}
