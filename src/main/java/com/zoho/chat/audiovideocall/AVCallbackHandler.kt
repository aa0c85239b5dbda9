/*
 * Turns call-status events from the audio/video library into log records and submits them. Each
 * handler builds an AVLog from the call id, an event name, a role string ("caller" or "receiver"),
 * the call type and the zuid, then hands it to AdapterUiHelper.submitLog along with AVLogManager.
 * The two dispatch methods map the same library enum values to event names per role, and they do
 * not always pick the same name for both roles. The connection-time and candidate-pair callbacks
 * attach a JSONObject to the record. No state is kept between calls, so callbacks can arrive in
 * any order.
 */
package com.zoho.chat.audiovideocall

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.log.AVLog
import com.zoho.chat.log.AVLogManager
import com.zoho.cliq.avlibrary.callbacks.AVStatusCallBackHandler
import com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks
import com.zoho.cliq.chatclient.utils.CommonUtil
import org.json.JSONObject

/**
 * Every log built here passes null as the second AVLog argument, so only the event name, the
 * fourth argument and the optional JSON payload differ between records.
 */
class AVCallbackHandler : AVStatusCallBackHandler{

    /**
     * Maps each caller-side enum value to one event name tagged "caller". Values with no branch
     * reach the empty else and are not logged.
     */
    override fun avCallerCallBacks(
        currentUser: String?,
        callBacks: AVVideoLibCallbacks.AVCallBacks,
        callid: String, calltype: String, zuid: String
    ) {
        when (callBacks) {
            // This is the only branch that skips AdapterUiHelper. It calls AVLogManager.submit
            // directly and takes the user from CommonUtil.getCurrentUser() instead of the
            // currentUser parameter, so a null currentUser does not affect this record.
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_INIT_RESPONSE -> {
                var log = AVLog(callid, null, "MOB_INIT_CALLBACK", null, "caller", calltype, zuid)
                AVLogManager.submit(CommonUtil.getCurrentUser(), log)
            }

            // The caller-side names for received, accepted and rejected end in _ACK. The receiver
            // side logs MOB_ACCEPTED and MOB_REJECTED without that suffix.
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_RECEIVED -> {
                var log = AVLog(callid, null, "MOB_RECEIVED_ACK", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_ACCEPTED -> {
                var log = AVLog(callid, null, "MOB_ACCEPTED_ACK", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_REJECTED -> {
                var log = AVLog(callid, null, "MOB_REJECTED_ACK", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            // An auto-reject logs MOB_REJECTED. That is the same name the receiver uses for a
            // normal reject, so only the role string separates the two records.
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_AUTO_REJECTED -> {
                var log = AVLog(callid, null, "MOB_REJECTED", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            // Apart from the two receiver branches for missed and cancelled, this is the only
            // record with "socket" as its fourth argument.
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_MISSED -> {
                var log = AVLog(callid, null, "MOB_MISSED_ACK", "socket", "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            // On the caller side, cancelled logs MOB_CANCELLED with a null fourth argument. The
            // receiver logs MOB_CANCELLED_ACK with "socket" instead, which is the reverse of the
            // suffix pattern used for accept and reject.
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CANCELLED -> {
                var log = AVLog(callid, null, "MOB_CANCELLED", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CONNECTED -> {
                var log = AVLog(callid, null, "MOB_CONNECTED", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            // CALL_END logs MOB_COMPLETED. The two socket-related values below log
            // MOB_COMPLETED_ACK, which keeps them apart.
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CALL_END -> {
                var log = AVLog(callid, null, "MOB_COMPLETED", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            // The socket end and socket failure values share one branch, so their records are
            // identical and cannot be told apart in the log.
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CALL_END_SOCKET,
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CALL_FAIL_SOCKET -> {
                var log = AVLog(callid, null, "MOB_COMPLETED_ACK", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.CALL_RECONNECTION_SUCCESS-> {
                var log = AVLog(callid, null, "CALL_RECONNECTION_SUCCESS", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.CALL_RECONNECTION_FAILURE-> {
                var log = AVLog(callid, null, "CALL_RECONNECTION_FAILURE", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.CALL_SWITCH->{
                var log = AVLog(callid, null, "CALL_SWITCH", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            // This produces the same CALL_RINGING record that avCallerRingBacks writes. If the
            // library raises both, the event is logged twice.
            AVVideoLibCallbacks.AVCallBacks.AV_CALL_RINGING -> {
                var log = AVLog(callid, null, "CALL_RINGING", null, "caller", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }
            else -> {}
        }
    }

    /**
     * Logs CALL_PEX_CONNECTION_TIME for the caller and passes pex_connect_duration as the eighth
     * AVLog argument. The event name is fixed here, not taken from the callBacks value.
     */
    override fun avCallerConnectedCallback(currentUser: String?,callBacks: AVVideoLibCallbacks.AVCallBacks, callid: String, calltype: String, zuid: String,pex_connect_duration:JSONObject) {
        var log = AVLog(callid, null, "CALL_PEX_CONNECTION_TIME", null, "caller", calltype, zuid,pex_connect_duration)
        AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
    }

    /**
     * Logs CALL_CANDIDATEPAIR for the caller and carries the stat JSON as the eighth argument in
     * the same way as the connection-time record.
     */
    override fun avCallerConnectedstatCallback(currentUser: String?,callBacks: AVVideoLibCallbacks.AVCallBacks, callid: String, calltype: String, zuid: String,stat:JSONObject) {
        var log = AVLog(callid, null, "CALL_CANDIDATEPAIR", null, "caller", calltype, zuid,stat)
        AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
    }

    /**
     * Logs CALL_RINGING for the caller whatever enum value is passed in, matching the
     * AV_CALL_RINGING branch of avCallerCallBacks.
     */
    override fun avCallerRingBacks(currentUser: String?, callBacks: AVVideoLibCallbacks.AVCallBacks, callid: String, calltype: String, zuid: String) {
        var log = AVLog(callid, null, "CALL_RINGING", null, "caller", calltype, zuid)
        AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
    }

    /**
     * This is the receiver counterpart of avCallerCallBacks and tags every record "receiver". It
     * has a branch for INCOMING_UI_SHOWN but none for INIT_RESPONSE, RECEIVED, AUTO_REJECTED or
     * AV_CALL_RINGING, so those values fall to the empty else and write nothing.
     */
    override fun avReceiverCallBacks(
        currentUser: String?,
        callBacks: AVVideoLibCallbacks.AVCallBacks,
        callid: String, calltype: String, zuid: String
    ) {
        when (callBacks){
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_INCOMING_UI_SHOWN->{
                var log= AVLog(callid,null,"MOB_UI_SHOWN",null,"receiver",calltype,zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_ACCEPTED-> {
                var log = AVLog(callid, null, "MOB_ACCEPTED", null, "receiver", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_REJECTED-> {
                var log= AVLog(callid,null,"MOB_REJECTED",null,"receiver",calltype,zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            // The receiver's missed record drops the _ACK suffix the caller uses, while keeping
            // "socket" as the fourth argument.
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_MISSED->{
                var log= AVLog(callid,null,"MOB_MISSED","socket","receiver",calltype,zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CANCELLED->{
                var log= AVLog(callid,null,"MOB_CANCELLED_ACK","socket","receiver",calltype,zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CONNECTED->{
                var log= AVLog(callid,null,"MOB_CONNECTED",null,"receiver",calltype,zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CALL_END->{
                var log= AVLog(callid,null,"MOB_COMPLETED",null,"receiver",calltype,zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            // As on the caller side, these two values share the MOB_COMPLETED_ACK record.
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CALL_END_SOCKET,
            AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CALL_FAIL_SOCKET-> {
                var log = AVLog(callid, null, "MOB_COMPLETED_ACK", null, "receiver", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            // The reconnection and switch names are the same for both roles, so only the role
            // string separates caller and receiver entries.
            AVVideoLibCallbacks.AVCallBacks.CALL_RECONNECTION_SUCCESS-> {
                var log = AVLog(callid, null, "CALL_RECONNECTION_SUCCESS", null, "receiver", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.CALL_RECONNECTION_FAILURE-> {
                var log = AVLog(callid, null, "CALL_RECONNECTION_FAILURE", null, "receiver", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }

            AVVideoLibCallbacks.AVCallBacks.CALL_SWITCH->{
                var log = AVLog(callid, null, "CALL_SWITCH", null, "receiver", calltype, zuid)
                AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
            }
            else -> {}
        }
    }

    /**
     * This matches avCallerConnectedCallback except for the "receiver" role, so both sides'
     * connection times share one event name.
     */
    override fun avReceiverConnectedCallback(currentUser: String?,callBacks: AVVideoLibCallbacks.AVCallBacks, callid: String, calltype: String, zuid: String,pex_connect_duration:JSONObject) {
        var log = AVLog(callid, null, "CALL_PEX_CONNECTION_TIME", null, "receiver", calltype, zuid,pex_connect_duration)
        AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
    }

    /**
     * This matches avCallerConnectedstatCallback except for the "receiver" role, with the stat
     * JSON attached as the eighth argument.
     */
    override fun avReceiverConnectedstatCallback(currentUser: String?,callBacks: AVVideoLibCallbacks.AVCallBacks, callid: String, calltype: String, zuid: String,stat:JSONObject) {
        var log = AVLog(callid, null, "CALL_CANDIDATEPAIR", null, "receiver", calltype, zuid,stat)
        AdapterUiHelper.submitLog(currentUser, AVLogManager, log)
    }

}
