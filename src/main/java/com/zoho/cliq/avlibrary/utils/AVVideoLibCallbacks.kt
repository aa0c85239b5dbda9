/*
 * Relays call status events to a single registered AVStatusCallBackHandler. The nested enum names
 * the statuses, and the companion keeps the handler in a static field that setCallBack fills. Each
 * static method passes its arguments unchanged to the matching handler method. The methods come in
 * caller and receiver variants, and the connect variants also pass a JSONObject along. Until
 * setCallBack has run, every forwarding call is dropped without error.
 */
package com.zoho.cliq.avlibrary.utils

import com.zoho.cliq.avlibrary.callbacks.AVStatusCallBackHandler
import org.json.JSONObject

class AVVideoLibCallbacks {

    /**
     * Status codes carried in the callBacks argument; this class never inspects them and only
     * hands them on.
     */
    enum class AVCallBacks {
        AV_CALLBACK_INIT,
        AV_CALLBACK_INIT_RESPONSE,
        AV_CALLBACK_INIT_FAILED,
        AV_CALLBACK_RECEIVED,
        AV_CALLBACK_RECEIVED_SOCKET_REJECTED,
        AV_CALLBACK_RECEIVED_PUSH_NOTIFICATION,
        AV_CALLBACK_RECEIVED_APNS_IGNORED,
        AV_CALLBACK_RECEIVED_PUSH_NOTIFICATION_REJECTED,
        AV_CALLBACK_INCOMING_CALL_KIT_SHOWN,
        AV_CALLBACK_INCOMING_UI_SHOWN,
        AV_CALLBACK_ACCEPTED,
        AV_CALLBACK_REJECTED,
        AV_CALLBACK_AUTO_REJECTED,
        AV_CALLBACK_MISSED,
        AV_CALLBACK_CANCELLED,
        AV_CALLBACK_FAILED,
        AV_CALLBACK_CONNECTED,
        AV_CALLBACK_RECONNECTED,
        AV_CALLBACK_CALL_END,
        AV_CALLBACK_CALL_END_SOCKET,
        AV_CALLBACK_CALL_FAIL_SOCKET,
        AV_CALLBACK_CALL_INTERRUPTED,
        AV_CALLBACK_RECONNECTION_INITIATED,
        AV_CALL_RINGING,
        AV_CALL_PEX_CONNECTIVITY,
        CALL_RECONNECTION_SUCCESS,
        CALL_RECONNECTION_FAILURE,
        CALL_SWITCH
    }

    companion object {
        /**
         * Null until setCallBack runs; the safe calls below make every event a no-op in that
         * state.
         */
        private var statusCallBackHandler: AVStatusCallBackHandler? = null

        @JvmStatic
        fun setCallBack(callBackHandler: AVStatusCallBackHandler) {
            // Overwrites any earlier handler, so only the most recently registered one receives
            // events.
            this.statusCallBackHandler = callBackHandler
        }

        @JvmStatic
        fun avCallerCallBacks(currentUser: String?, callBacks: AVCallBacks, callid: String, calltype:String, zuid:String) {
            // Caller-side events go to avCallerCallBacks; the ring event has its own route through
            // avCallerRingCallBacks.
            statusCallBackHandler?.avCallerCallBacks(currentUser,callBacks, callid, calltype, zuid)
        }

        @JvmStatic
        fun avCallerconnectCallBacks(currentUser: String?, callBacks: AVCallBacks, callid: String, calltype:String, zuid:String, pex_connectivit : JSONObject) {
            // The JSONObject is handed over as is, not copied here, to avCallerConnectedCallback.
            statusCallBackHandler?.avCallerConnectedCallback(currentUser,callBacks, callid, calltype, zuid, pex_connectivit)
        }

        @JvmStatic
        fun avCallerconnectstatCallBacks(currentUser: String?, callBacks: AVCallBacks, callid: String, calltype:String, zuid:String, stats : JSONObject) {
            statusCallBackHandler?.avCallerConnectedstatCallback(currentUser,callBacks, callid, calltype, zuid, stats)
        }

        @JvmStatic
        fun avCallerRingCallBacks(currentUser: String?, callBacks: AVCallBacks, callid: String, calltype:String, zuid:String) {
            statusCallBackHandler?.avCallerRingBacks(currentUser,callBacks, callid, calltype, zuid)
        }

        @JvmStatic
        fun avReceiverCallBacks(currentUser: String?, callBacks: AVCallBacks, callid: String, calltype:String, zuid:String) {
            // Receiver-side counterpart of avCallerCallBacks, with the same argument order.
            statusCallBackHandler?.avReceiverCallBacks(currentUser,callBacks, callid, calltype, zuid)
        }

        @JvmStatic
        fun avReceiverconnectCallBacks(currentUser: String?, callBacks: AVCallBacks, callid: String, calltype:String, zuid:String, pex_connectivit:JSONObject) {
            statusCallBackHandler?.avReceiverConnectedCallback(currentUser,callBacks, callid, calltype, zuid, pex_connectivit)
        }

        @JvmStatic
        fun avReceiverconnectstatCallBacks(currentUser: String?, callBacks: AVCallBacks, callid: String, calltype:String, zuid:String, stats : JSONObject) {
            statusCallBackHandler?.avReceiverConnectedstatCallback(currentUser,callBacks, callid, calltype, zuid,stats)
        }
    }

}
