/*
 * Hooks the chat client calls for audio and video calls. They cover incoming calls from push or
 * socket, socket messages and connection, group-call state, the active user, logging and group
 * membership changes.
 */
package com.zoho.cliq.chatclient.callbacks

import com.zoho.cliq.chatclient.CliqUser
import org.json.JSONObject
import java.util.Hashtable

interface AVCallBack {

    fun newIncomingCall(cliqUser: CliqUser, data: JSONObject, isFromPNS: Boolean)

    fun onWmsMessage(cliqUser: CliqUser, opr: String, messageObj: String)

    fun getOngoingGroupCallUser(cliqUser: CliqUser?): CliqUser?

    fun isGroupCallOngoing(cliqUser: CliqUser?): Boolean

    fun getActiveUserId(): String?

    fun PTLogD(logMessage: String)

    fun callLogD(zUid: String, message: String)

    fun isCallServiceV2Running(): Boolean

    fun onWMSConnected(cliqUser: CliqUser)

    fun userAddedOrRemoved(groupCallCliqUser: CliqUser, chId: String, mode: String, msg: Hashtable<*, *>)
}
