/*
 * Finds which local and remote ICE candidates the connection actually uses and logs their
 * addresses. The first pass over the stats report looks for an entry whose text contains
 * "succeeded" and takes its localCandidateId and remoteCandidateId. The second pass finds the
 * entries with those ids and copies their ip:port and candidateType into a JSON object, which is
 * logged. If several entries match, the last one in map iteration order wins.
 */
package com.zoho.cliq.avlibrary.model

import com.zoho.chat.zohocalls.logException

import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject
import org.webrtc.RTCStats
import org.webrtc.RTCStatsReport

// Logs the addresses and candidate types of the connected local and remote ICE candidates.
suspend fun AVPeerConnectionModel.logConnectedCandidates(rtcStatsReport: RTCStatsReport?) {
            var statsjson: JSONObject? = null
            statsjson = JSONObject()
            var connectedlocalcandidate = ""
            var connectedremotecandidate = ""
            // The report must be non-null, because casting null to this non-null map type throws
            // and ends the function.
            val map =
                rtcStatsReport?.statsMap as java.util.HashMap<String, RTCStats>
            var mp: Map.Entry<String, RTCStats>
            var rtc: RTCStats? = null
            val it: Iterator<Map.Entry<String, RTCStats>> = map.entries.iterator()
            while (it.hasNext()) {
                mp = it.next()
                rtc = mp.value
                val rtcstatsstr = rtc.toString()
                // the succeeded candidate pair names the connected candidates
                if (rtcstatsstr.contains("succeeded")) {
                    // The cast assumes the matched entry carries both ids as strings; a missing id
                    // would throw out of the loop.
                    connectedlocalcandidate =
                        rtc.members["localCandidateId"] as String
                    connectedremotecandidate =
                        rtc.members["remoteCandidateId"] as String
                }
            }
            // The second pass needs the ids from the first, since a candidate entry may come
            // before the pair entry in the map.
            for (candiates in map.values) {
                if (candiates.id == connectedlocalcandidate) {
                    try {
                        val localip = candiates.members["ip"]
                        val localport = candiates.members["port"]
                        // A missing ip or port appears as the text "null", for example
                        // "null:3478".
                        val localcandidate = "$localip:$localport"
                        statsjson.put("LocalAddress", localcandidate)
                        statsjson.put("LocalCandidateType", candiates.members["candidateType"])
                    } catch (e: Exception) {
                        // A failure is logged and the loop continues with the remaining entries.
                        e.logException("getStackTraceString(e)", sessionModelobject.getCurrentUserId())
                    }
                }
                if (candiates.id == connectedremotecandidate) {
                    try {
                        val remoteip = candiates.members["ip"]
                        val remoteport = candiates.members["port"]
                        val remotecandidate = "$remoteip:$remoteport"
                        statsjson.put("RemoteAddress", remotecandidate)
                        statsjson.put(
                            "RemoteCandidateType",
                            candiates.members["candidateType"]
                        )
                    } catch (e: Exception) {
                        e.logException("getStackTraceString(e)", sessionModelobject.getCurrentUserId())
                    }
                }
            }
            CallLogs.d(sessionModelobject.getCurrentUserId(),"connectedstat:: \n $statsjson")
        }
