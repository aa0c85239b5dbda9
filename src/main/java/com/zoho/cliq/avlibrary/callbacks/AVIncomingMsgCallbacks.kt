/*
 * Hooks for incoming messages and WMS connection changes, where the implementer also supplies the
 * receiver and maker names.
 */
package com.zoho.cliq.avlibrary.callbacks

import org.json.JSONException
import org.json.JSONObject

interface AVIncomingMsgCallbacks {
    fun receiverName(): String
    fun makerName(): String
    /**
     * May throw JSONException, so callers must handle parse failures. The polling flag and
     * sequence number come with every message.
     */
    @Throws(JSONException::class)
    fun onMessage(currentUser: String?, obj: JSONObject?, isFreqPolling: Boolean, freqPollSeqNo: Int)
    fun onWmsConnect(userID: String?)
    fun onWMSReconnect(userID: String?)
    fun onWMSNetworkup(userID: String?)
    fun onWmsDisconnect(userID: String?)
    fun updateCallReceivedRTT(currentUser: String?,callId: String?,timeTaken: Long)
}
