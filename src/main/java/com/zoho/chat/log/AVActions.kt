/*
 * Action names for call events, held as string constants. Each value is a plain string, so it can
 * fill AVLog.action, which AVLogManager.submit stores with the event row and SendAVLog posts as
 * the action form field.
 */
package com.zoho.chat.log

object AVActions {
    const val MOB_INIT = "MOB_INIT"
    const val MOB_RECEIVED = "MOB_RECEIVED"
    const val MOB_INIT_CALLBACK = "MOB_INIT_CALLBACK"
    const val MOB_MISSED_CALLBACK = "MOB_MISSED_CALLBACK"
    const val MOB_ANSWERED_CALLBACK = "MOB_ANSWERED_CALLBACK"
    const val MOB_ACCEPTED = "MOB_ACCEPTED"
    const val MOB_ACCEPTED_ACK = "MOB_ACCEPTED_ACK"
    const val MOB_RECEIVED_ACK = "MOB_RECEIVED_ACK"
    const val MOB_CANCELLED_ACK = "MOB_CANCELLED_ACK"
    const val MOB_MISSED_ACK = "MOB_MISSED_ACK"
    const val MOB_MISSED = "MOB_MISSED"
    const val MOB_REJECTED_ACK = "MOB_REJECTED_ACK"
    const val MOB_REJECTED = "MOB_REJECTED"
    const val MOB_COMPLETED = "MOB_COMPLETED"
    const val MOB_COMPLETED_ACK = "MOB_COMPLETED_ACK"
    const val MOB_CANCELLED = "MOB_CANCELLED"
    /**
     * The name and the value differ here. The string that is stored and sent is
     * CALL_PEX_CONNECTION_TIME, so anything that compares stored actions must use that value.
     */
    const val CALL_PEX_CONNECTIVITY = "CALL_PEX_CONNECTION_TIME"
    const val CALL_CANDIDATEPAIR = "CALL_CANDIDATEPAIR"
    const val CALL_SWITCH = "CALL_SWITCH"
    const val CALL_RINGING = "CALL_RINGING"
    const val CALL_RECONNECTION_SUCCESS = "CALL_RECONNECTION_SUCCESS"
    const val CALL_RECONNECTION_FAILURE = "CALL_RECONNECTION_FAILURE"
    const val MOB_UI_SHOWN = "MOB_UI_SHOWN"
    const val MOB_CONNECTED = "MOB_CONNECTED"
}
