package com.zoho.av_core.websocket

/**
 * Kind of message delivered by the realtime socket: a regular message or a custom one.
 */
enum class WMSOperations {
    ON_MESSAGE,
    ON_CUSTOM_MESSAGE
}
