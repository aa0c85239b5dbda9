package com.zoho.av_core.constants

/**
 * Where call audio is played: the phone's earpiece, its loudspeaker, a Bluetooth device or a wired
 * headset. NONE means no route has been chosen yet.
 */
enum class AudioSource {
    EARPHONE,
    SPEAKER,
    BLUETOOTH,
    HEADSET,
    NONE
}
