/*
 * Negotiates call capabilities: it builds the local capability JSON once, reads boolean flags out
 * of a peer's capability string, and keeps a reconnection policy parsed from a peer's policy
 * string. The policy's event, set by changeReconnectionPolicyState, decides through
 * shouldTryReconnect which ICE states allow a reconnect attempt, and its interval is exposed
 * through getInterval. Whether the Arattai handler is active suppresses the initial reconnection
 * and handoff flags on both the sending and the reading side.
 */
package com.zoho.cliq.avlibrary.obj

import com.zoho.chat.zohocalls.isArattaiHandler
import com.zoho.chat.zohocalls.logDebug
import com.zoho.chat.zohocalls.logException
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import org.json.JSONObject
import org.webrtc.PeerConnection

class ClientSupport(private val currentUserId: String?) {

    companion object {
        /**
         * Returns false when the parsed value is not a Hashtable or lacks the key; a present value
         * that is not a Boolean makes the cast throw.
         */
        fun isOneToOneGroupCallSupported(obj: String): Boolean {
            val parsed = HttpDataWraper.getObject(obj)
            if (parsed is Hashtable<*, *>) {
                if (parsed.containsKey("adhoc_call_support")) {
                    return parsed["adhoc_call_support"] as Boolean
                }
            }

            return false
        }

        fun isReconnectPolicySupported(obj: String): Boolean {
            val parsed = HttpDataWraper.getObject(obj)
            if (parsed is Hashtable<*, *>) {
                if (parsed.containsKey("reconnection_policy")) {
                    return parsed["reconnection_policy"] as Boolean
                }
            }

            return false
        }

        fun isInitialReconnectionSupported(obj: String): Boolean {
            val parsed = HttpDataWraper.getObject(obj)
            if (parsed is Hashtable<*, *>) {
                // Under the Arattai handler the peer's flag is ignored and false is returned even
                // if the key is present.
                if (parsed.containsKey("initial_reconnection") && !ZAVCallv2Util.isArattaiHandler()) {
                    return parsed["initial_reconnection"] as Boolean
                }
            }

            return false
        }
    }


    /**
     * Starts with event NONE and the default timings until changeReconnectionPolicyState is run on
     * a received policy string.
     */
    var reconnectionPolicy: ReconnectionPolicy = ReconnectionPolicy(currentUserId)

    /**
     * Makes getClientSupportObj one-shot per instance.
     */
    private var isClientSupportSent: Boolean = false

    /**
     * Returns the capability object on the first call and null on every later call, whatever
     * callType is passed.
     */
    fun getClientSupportObj(callType: String): JSONObject? {

        if (!isClientSupportSent) {
            val clientObj = JSONObject()

            clientObj.put("reconnection_policy", true)
            clientObj.put("perfect_renegotiation", true)
            clientObj.put("multi_stream", true)
            // Adhoc support is advertised only when a handler exists and reports add-user support
            // for this user and call type.
            if (ZAVCallv2Util.getHandler()?.isAddUserSupported(currentUserId,callType) == true) {
                clientObj.put("adhoc_call_support", true)
            }

            if (!ZAVCallv2Util.isArattaiHandler()) {
                clientObj.put("initial_reconnection", true)
                clientObj.put("handoff_support", true)
            }

            isClientSupportSent = true
            return clientObj
        }

        return null
    }

    fun getInterval() : Long {
        return reconnectionPolicy.interval
    }

    /**
     * With no negotiated event any ICE state allows a reconnect; otherwise the state must match
     * the event, e.g. event DISCONNECTED with state FAILED returns false.
     */
    fun shouldTryReconnect(state: PeerConnection.IceConnectionState) : Boolean {
        CallLogs.d(currentUserId,"Condition check shouldTryReconnect iceState-$state, ReconnectionPolicy Event-${reconnectionPolicy.event}, reconnection Interval-${reconnectionPolicy.interval}")
        return reconnectionPolicy.event == ReconnectionPolicyEvent.NONE ||
                (reconnectionPolicy.event == ReconnectionPolicyEvent.FAILED && state == PeerConnection.IceConnectionState.FAILED) ||
                (reconnectionPolicy.event == ReconnectionPolicyEvent.DISCONNECTED && state == PeerConnection.IceConnectionState.DISCONNECTED)
    }


    /**
     * Holds the peer's reconnection settings; the timing fields keep their defaults until a policy
     * string supplies them.
     */
    class ReconnectionPolicy(private val currentUserId: String?) {

       var support = SupportState.SELF_SUPPORTED

       var reconnectionPolicyObj : String? = null

       var event = ReconnectionPolicyEvent.NONE

       var interval: Long = 2000

       var longPollingInterval: Long = 2000

       var connectionTimeout: Long = 5000

        /**
         * Parses reconnectionPolicyObj and fills only the keys it contains; numeric values must
         * arrive as strings, e.g. "3000" gives 3000.
         */
        fun changeReconnectionPolicyState() {
            logDebug("changeReconnectionPolicy ", reconnectionPolicyObj,currentUserId)
            val obj = HttpDataWraper.getObject(reconnectionPolicyObj)
            if (obj is Hashtable<*, *>) {
                try {
                    if (obj.containsKey("event")) {
                        // Any event text other than "disconnected", compared ignoring case, is
                        // treated as FAILED.
                        event = if ((obj["event"] as String).equals("disconnected", ignoreCase = true)) {
                            ReconnectionPolicyEvent.DISCONNECTED
                        } else {
                            ReconnectionPolicyEvent.FAILED
                        }

                        // Support becomes SUPPORTED only when an event key is present.
                        support = SupportState.SUPPORTED
                    }

                    if (obj.containsKey("interval")) {
                        interval = (obj["interval"] as String).toLong()
                    }

                    if (obj.containsKey("long_polling_interval")) {
                        longPollingInterval = (obj["long_polling_interval"] as String).toLong()
                    }

                    if (obj.containsKey("connection_timeout")) {
                        connectionTimeout = (obj["connection_timeout"] as String).toLong()
                    }

                } catch (e: Exception) {
                    // Any failed cast or number parse resets event and all timings to defaults,
                    // even ones already parsed in this call, while support keeps whatever value it
                    // had.
                    event = ReconnectionPolicyEvent.NONE

                    interval = 2000

                    longPollingInterval = 2000

                    connectionTimeout = 5000


                    e.logException("getStackTraceString(e)",currentUserId)

                    CallLogs.e(currentUserId, "Fallback to without reconnection state")
                }
            }
        }

        /**
         * True only after an event has been parsed without a later failure resetting it.
         */
        fun isReconnectionPolicySupportedByCaller() : Boolean {
            return event != ReconnectionPolicyEvent.NONE
        }

    }

    enum class SupportState {
        SELF_SUPPORTED,
        SUPPORTED
    }


    enum class ReconnectionPolicyEvent {
        NONE,
        DISCONNECTED,
        FAILED
    }
}
