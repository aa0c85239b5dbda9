/*
 * Turns a delivered stats report into the app's connected callback, carrying the endpoints of the
 * chosen candidate pair. A first pass picks the stat whose text contains "succeeded" and reads its
 * local and remote candidate ids. A second pass finds the stats with those ids and writes each
 * one's ip:port and candidate type into a JSON object. The callback is sent only when something
 * was found.
 */
package com.zoho.cliq.avlibrary.model

import com.zoho.chat.zohocalls.logException

import com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks
import org.json.JSONObject
import org.webrtc.RTCStats
import org.webrtc.RTCStatsReport

class RtcCallBacksStatsDelivered(val rtcStatsReport: RTCStatsReport, val model:AVPeerConnectionModel) :Runnable{
    override fun run() {
        var localCandidatesId = ""
        var remoteCandidatesId = ""

        val jsonObject = JSONObject()
        val statsMap = rtcStatsReport.statsMap as HashMap<String, RTCStats>

        for (stat in statsMap.values) {
            try {
                // If several stats match, the last one seen wins. A stat missing either id throws
                // on the cast, which is logged, and the loop goes on.
                if (stat.toString().contains("succeeded")) {
                    localCandidatesId = stat.members["localCandidateId"] as String
                    remoteCandidatesId = stat.members["remoteCandidateId"] as String
                }
            } catch (e: Exception) {
                e.logException("getStackTraceString(e)", model.sessionModelobject.getCurrentUserId())
            }
        }
        for (stat in statsMap.values) {
            // While no pair was found, both ids stay empty, so normally nothing matches here.
            if (stat.id == localCandidatesId) {
                try {
                    val ip = stat.members["ip"]
                    val port = stat.members["port"]
                    // A missing ip or port is printed as "null" in the text, for example
                    // "null:3478".
                    jsonObject.put("local_ip", "$ip:$port")
                    jsonObject.put("local_candidate_type", stat.members["candidateType"])
                } catch (e: Exception) {
                    e.logException("getStackTraceString(e)", model.sessionModelobject.getCurrentUserId())
                }
            }
            if (stat.id == remoteCandidatesId) {
                try {
                    val ip = stat.members["ip"]
                    val port = stat.members["port"]
                    jsonObject.put("remote_ip", "$ip:$port")
                    jsonObject.put("remote_candidate_type", stat.members["candidateType"])
                } catch (e: Exception) {
                    e.logException("getStackTraceString(e)", model.sessionModelobject.getCurrentUserId())
                }
            }
        }

        // An empty object means neither candidate was found, and then no callback is made.
        if (jsonObject.toString() != "{}") {
            // Incoming sessions use the receiver callback with receiverid. Outgoing sessions use
            // the caller callback with makerId.
            if (model.sessionModelobject.isIncoming)
                AVVideoLibCallbacks.avReceiverconnectstatCallBacks(
                    model.sessionModelobject.getCurrentUserId(),
                    AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CONNECTED,
                    model.sessionModelobject.callId as String,
                    model.sessionModelobject.callType,
                    model.sessionModelobject.receiverid as String,
                    jsonObject
                )
            else AVVideoLibCallbacks.avCallerconnectstatCallBacks(
                model.sessionModelobject.getCurrentUserId(),
                AVVideoLibCallbacks.AVCallBacks.AV_CALLBACK_CONNECTED,
                model.sessionModelobject.callId as String,
                model.sessionModelobject.callType,
                model.sessionModelobject.makerId as String,
                jsonObject
            )
        }
    }
}
