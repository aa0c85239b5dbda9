package com.zoho.chat.constants

/** Progress of the first server load of a media list: not started, running, finished. */
enum class InitAPIState {
    IDLE,
    STARTED,
    DONE
}
