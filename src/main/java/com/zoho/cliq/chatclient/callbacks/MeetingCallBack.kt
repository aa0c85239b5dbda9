/*
 * Passes meeting socket messages through two overloads, one with a user and one without, and ends
 * a stream by id.
 */
package com.zoho.cliq.chatclient.callbacks

import com.zoho.cliq.chatclient.CliqUser

interface MeetingCallBack {
    fun onWMSMessage(
        action: String,
        messageObj: String,
        fromPushNotification: Boolean,
        fromAppWS: Boolean
    )
    fun endStreaming(bId: String)
    fun onWMSMessage(cliqUser: CliqUser, opr: String, messageObj: String)
}
