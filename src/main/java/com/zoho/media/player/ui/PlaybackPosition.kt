package com.zoho.media.player.ui

/**
 * Playback position data class
 */
data class PlaybackPosition(
    val currentPosition: Long,
    val duration: Long,
    val positionPercentage: Double
)
