/*
 * Receives call messages as JSON for a user id, flagged when they arrive by push, along with WMS
 * connection events for a user.
 */
package com.zoho.cliq.chatclient.callbacks

import com.zoho.cliq.chatclient.CliqUser
import org.json.JSONObject

interface AVCallIncomingMessagesCallBack {
    fun onMessage(zUId: String, messageObj: JSONObject, isPNS: Boolean)

    fun onWMSReconnect(cliqUser: CliqUser)

    fun onWMSNetworkUp(cliqUser: CliqUser)

    fun onConnect(cliqUser: CliqUser)

    fun onWMSDisconnect(cliqUser: CliqUser)
}
