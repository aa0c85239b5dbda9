package com.zoho.av_core.websocket

/**
 * Connection events of the realtime (WMS) socket that [WebSocketConnectionHandler] reports, in the
 * order they usually happen: onBeforeConnect, onOpen, onConnect; onDisConnect when the socket
 * drops, onNetworkUp when the network returns and onReconnect once the socket is back.
 */
interface WMSConnectionCallback {
    fun onBeforeConnect()
    fun onOpen()
    fun onConnect()
    fun onDisConnect()
    fun onNetworkUp()
    fun onReconnect()
}
