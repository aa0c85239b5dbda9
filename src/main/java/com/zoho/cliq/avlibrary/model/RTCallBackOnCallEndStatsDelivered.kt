/*
 * Runs at call end with the final WebRTC stats report. If the report and its stats map exist, the
 * model's statsParser first computes packet details from them. The parser's sent, lost and
 * received totals are then folded into the shared CallServiceV2 event list. For each name, an
 * event is added if none exists yet; otherwise the old event is replaced by one holding the old
 * value plus the new total. When statsParser is null, each total counts as 0.
 */
package com.zoho.cliq.avlibrary.model

import com.zoho.cliq.avlibrary.constants.AVCallV2Constants
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.service.EventObj
import org.webrtc.RTCStatsReport

class RTCallBackOnCallEndStatsDelivered(private val statsReport: RTCStatsReport?, private val model:AVPeerConnectionModel):Runnable {
    override fun run() {
        if (statsReport != null) {
            val statsMap = statsReport.statsMap;
            if (statsMap != null) {
                model.statsParser?.computePacketsDetails(statsMap)
            }
        }
        val userId = model.sessionModelobject.getCurrentUserId()
        // clientTime is null at least when the current user id is null, and then no event is
        // written at all.
        val clientTime = userId?.let { AVCallV2Constants.getClientTime(it) }
        val totalPacketsSent = model.statsParser?.totalPacketsSent ?: 0L
        var event: EventObj? = null;
        if (clientTime != null) {
            // Each total is added to an already recorded one, if there is one
            event = EventObj("TOTAL_PACKETS_SENT", clientTime, totalPacketsSent)
            // The check with any guarantees that the call to first in the else branch finds a
            // match.
            if (!CallServiceV2.eventObjectList.any { eventObj -> eventObj.name == "TOTAL_PACKETS_SENT" }) {
                CallServiceV2.addEventObject(event)
            } else {
                val eventobj =
                    CallServiceV2.eventObjectList.first { eventObj -> eventObj.name == "TOTAL_PACKETS_SENT" }
                val value = eventobj.value
                // Same figure as totalPacketsSent. For example, a stored 1200 plus a new 300 gives
                // an event of 1500 stamped with the new clientTime.
                val valueToAdd = (model.statsParser?.totalPacketsSent ?: 0L)
                // If the stored value is null, the old event stays as it is and this call's total
                // is dropped.
                if (value != null) {
                    // The old event is removed before the new one is added, so each name keeps a
                    // single event in the list.
                    CallServiceV2.eventObjectList.remove(eventobj)
                    event = EventObj("TOTAL_PACKETS_SENT", clientTime, value + valueToAdd)
                    CallServiceV2.addEventObject(event)
                }
            }
            // The lost count is widened to Long so it can be summed with the stored value.
            val totalPacketsLost = model.statsParser?.totalPacketsLost?.toLong() ?: 0L
            event = EventObj("TOTAL_PACKETS_LOST", clientTime, totalPacketsLost)
            if (!CallServiceV2.eventObjectList.any { eventObj -> eventObj.name == "TOTAL_PACKETS_LOST" }) {
                CallServiceV2.addEventObject(event)
            } else {
                val eventobj =
                    CallServiceV2.eventObjectList.first { eventObj -> eventObj.name == "TOTAL_PACKETS_LOST" }
                val value = eventobj.value
                val valueToAdd = (model.statsParser?.totalPacketsLost?.toLong() ?: 0L)
                if (value != null) {
                    CallServiceV2.eventObjectList.remove(eventobj)
                    event = EventObj("TOTAL_PACKETS_LOST", clientTime, value + valueToAdd)
                    CallServiceV2.addEventObject(event)
                }
            }
            val totalPacketsReceived = model.statsParser?.totalPacketsReceived ?: 0L
            event = EventObj("TOTAL_PACKETS_RECEIVED", clientTime, totalPacketsReceived)
            if (!CallServiceV2.eventObjectList.any { eventObj -> eventObj.name == "TOTAL_PACKETS_RECEIVED" }) {
                CallServiceV2.addEventObject(event)
            } else {
                val eventobj =
                    CallServiceV2.eventObjectList.first { eventObj -> eventObj.name == "TOTAL_PACKETS_RECEIVED" }
                val value = eventobj.value
                val valueToAdd = model.statsParser?.totalPacketsReceived ?: 0L
                if (value != null) {
                    CallServiceV2.eventObjectList.remove(eventobj)
                    event = EventObj("TOTAL_PACKETS_RECEIVED", clientTime, value + valueToAdd)
                    CallServiceV2.addEventObject(event)
                }
            }
        }
    }
}
