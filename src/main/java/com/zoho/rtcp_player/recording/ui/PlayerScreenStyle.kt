package com.zoho.rtcp_player.recording.ui

import androidx.compose.ui.graphics.Color

/**
 * Colours of the recording player drawn over the video.
 */
object PlayerScreenColor {
    val secondaryTitleColor = Color(0xB3FFFFFF)
    val playPauseColor = Color.White
}

/**
 * What the centre button of the recording player shows.
 */
enum class ButtonState {
    Hidden,
    Play,
    Pause,
    Buffering
}
