/*
 * Relays WMS connection events and incoming call action messages to a single registered
 * AVIncomingMsgCallbacks listener. The companion object holds that listener: setCallback replaces
 * it and removeCallback clears it, and the plain forwarding methods do nothing while it is null.
 * onmessage handles only messages with an "ACTION" key. For those it updates the incoming and
 * missed call notifications, records the call id through SessionValidator, and then hands the raw
 * message to the listener. Events that arrive before a callback is set are lost to the listener,
 * though onmessage still does its notification and session work.
 */
package com.zoho.cliq.avlibrary.networkutils

import android.content.Context

import com.zoho.cliq.avlibrary.SessionValidator
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.AVIncomingMsgCallbacks
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.zohocalls.library.commons.ZohoCallsNotificationUtil

import org.json.JSONException
import org.json.JSONObject

class AVCallIncomingMessages {

    companion object {
        /**
         * Only one listener is kept, shared by every caller of the companion; a second setCallback
         * overwrites the first.
         */
        private var incomingMsgcallback: AVIncomingMsgCallbacks? = null

        fun setCallback(callbacks: AVIncomingMsgCallbacks?) {
            incomingMsgcallback = callbacks
        }

        fun removeCallback() {
            incomingMsgcallback = null
        }

        @JvmStatic
        fun onConnect(currentUser: String?) {
            // The listener method is onWmsConnect, so callers of onConnect reach it under a
            // different name.
            incomingMsgcallback?.onWmsConnect(currentUser)
        }

        @JvmStatic
        fun updateCallReceivedRTT(
            currentUser: String?,
            callId: String?,
            timeTaken: Long
        ) {
            // The three values reach the listener unchanged; this class does not interpret
            // timeTaken.
            incomingMsgcallback?.updateCallReceivedRTT(
                currentUser,
                callId,
                timeTaken
            )
        }

        @JvmStatic
        fun onWMSReconnect(currentUser: String?) {
            incomingMsgcallback?.onWMSReconnect(currentUser)
        }

        @JvmStatic
        fun onWMSDisconnect(userId: String?) {
            incomingMsgcallback?.onWmsDisconnect(userId)
        }

        @JvmStatic
        fun onWMSNetworkup(userId: String?) {
            incomingMsgcallback?.onWMSNetworkup(userId)
        }

        @JvmStatic
        fun onmessage(currentUser: String, msg: JSONObject, context: Context, isPNS: Boolean) {
            // A message without an "ACTION" key is dropped here and never reaches the listener.
            if (msg.has("ACTION")) {
                CallLogs.d(currentUser, "isPNS : $isPNS , actionmsg:1:$msg")
                try {
                    // Any other action value matches no branch, so notifications and sessions are
                    // left alone, but the message still reaches the listener below.
                    when (msg.getString("ACTION")) {
                        // Missed or canceled calls replace the incoming call notification with a missed call one
                        "CALL_MISSED", "CALL_CANCELED" -> {
                            ZohoCallsNotificationUtil.removeIncomingCallNotification(context, currentUser)
                            val eachMsg = msg.getJSONObject("message")
                            var callerName: String? = null
                            // The caller name comes from the message's "caller_name" if present,
                            // otherwise from the listener's makerName(), and stays null if there
                            // is no listener.
                            if (eachMsg.has("caller_name")) {
                                callerName = eachMsg.getString("caller_name")
                            } else {
                                if (incomingMsgcallback != null) {
                                    callerName = incomingMsgcallback?.makerName()
                                }
                            }

                            // A non-null nickname from the handler wins; a null handler or a null
                            // nickname falls back to callerName. A missing "caller_id" throws here
                            // and skips the rest of this branch.
                            val maker =
                                ZAVCallv2Util.getHandler()
                                    ?.getNickName(
                                        currentUser,
                                        eachMsg.getString("caller_id"),
                                        callerName
                                    )
                                    ?: callerName
                            var receiverName: String? = null
                            if (eachMsg.has("callee_name")) {
                                receiverName = eachMsg.getString("callee_name")
                            } else {
                                if (incomingMsgcallback != null) {
                                    receiverName = incomingMsgcallback?.receiverName()
                                }
                            }
                            val receiver =
                                ZAVCallv2Util.getHandler()
                                    ?.getNickName(
                                        currentUser,
                                        eachMsg.getString("callee_id"),
                                        receiverName
                                    )
                                    ?: receiverName
                            // Both names come from the message, the callback or the nickname
                            // lookup. A name that none of them gives is passed as an empty string.
                            ZohoCallsNotificationUtil.showMCNotification(
                                currentUser,
                                context,
                                maker ?: "",
                                eachMsg.getString("type"),
                                eachMsg.getString("caller_id"), currentUser,
                                receiver ?: ""
                            )
                            // The call id is added to the received sessions only when
                            // isValideSession accepts it for this user; otherwise nothing is
                            // recorded.
                            val callId = msg.getJSONObject("message").getString("call_id")

                            if (SessionValidator.isValideSession(currentUser, callId, context)) {
                                val callId =
                                    msg.getJSONObject("message").getString("call_id")
                                SessionValidator.addRcvCalSession(currentUser, callId, context)
                            }
                        }
                        "CALL_ANSWERED", "CALL_DECLINED" -> {
                            // Answered or declined calls only clear the incoming notification; no
                            // missed call notification is shown.
                            ZohoCallsNotificationUtil.removeIncomingCallNotification(context, currentUser)

                            val callId = msg.getJSONObject("message").getString("call_id")

                            if (SessionValidator.isValideSession(currentUser, callId, context)) {
                                val callId =
                                    msg.getJSONObject("message").getString("call_id")
                                SessionValidator.addRcvCalSession(currentUser, callId, context)
                            }
                        }
                        "CALL_END" -> {
                            // An ended call leaves the notifications untouched and only goes
                            // through the session check.
                            val callId = msg.getJSONObject("message").getString("call_id")

                            if (SessionValidator.isValideSession(currentUser, callId, context)) {
                                val callId =
                                    msg.getJSONObject("message").getString("call_id")
                                SessionValidator.addRcvCalSession(currentUser, callId, context)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    CallLogs.e(currentUser, "$e")
                }

                // The get call cannot throw here, because the "ACTION" key was already checked
                // above.
                CallLogs.d(currentUser, "actionmsg:2:" + msg.get("ACTION"))

                if (incomingMsgcallback == null) {
                    CallLogs.d(currentUser, "actionmsg:21:incomingMsgcallback null")
                }
                // The last two arguments are always false and 0, whatever isPNS was.
                incomingMsgcallback?.onMessage(currentUser, msg, false, 0)
            }
        }
    }

}
