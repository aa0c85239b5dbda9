/*
 * Builds the connection key for a user and an RTCP token that carries the user's id and display
 * name.
 */
@file:JvmName("WebSocketConnectionHandlerKt")

package com.zoho.av_core.websocket

import com.zoho.wms.common.pex.credentials.RTCPToken

fun getAVWebSocketUserId(userId: String?, isRTCP: Boolean = false): String?{
    // "42" becomes "av_42", while RTCP ids and null pass through unchanged.
    return if (userId == null || isRTCP)  userId else "av_".plus(userId)
}

fun getRTCPToken(clientAccessToken:String, userId:String, name:String): RTCPToken{
    return RTCPToken(clientAccessToken).apply {
        this.userId = userId
        this.displayName = name
    }
}
