package com.zoho.media.picker

/**
 * Picker-wide definitions shared by the picker screens.
 */
object MediaPicker {

    /** Playback events of a previewed video. */
    enum class EventType {
        PLAY,
        PAUSE
    }
}
