package com.zoho.cliq.avlibrary.callsCore

/**
 * Peer connection of a call that a signalling message refers to; its lowercased name is the
 * "connection_type" sent to the server.
 */
enum class ZCConnectionMode {
    AUDIO,
    VIDEO,
    DATACHANNEL,
    SCREEN
}
