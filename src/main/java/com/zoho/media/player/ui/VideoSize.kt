package com.zoho.media.player.ui

/**
 * Video size data class
 */
data class VideoSize(
    val width: Int,
    val height: Int,
    val unappliedRotationDegrees: Int,
    val pixelWidthHeightRatio: Float
)
