/*
 * Holds the TURN login and server URIs, which createIceServersList merges into one ICE server.
 */
package com.zoho.av_core.webrtcconnection

data class TurnServer(
    var userName: String, var credential: String, var servers: List<String>
)
