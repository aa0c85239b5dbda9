/*
 * Represents one visit to a named screen as an engagement record. It holds device state captured
 * on entry and exit, and serializes it to a flat JSON object.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

internal data class Screen(val screenName: String) : AppticsEngagement {
    var startTime = 0L
    var endTime = 0L
    var sessionStartTime = 0L
    var networkStatus = -1
    var networkBandwidth = 0
    var serviceProvider = ""
    /**
     * Orientation, battery levels and network status default to -1, so any of these fields that is
     * never filled in is serialized as -1 rather than omitted.
     */
    var orientation = -1
    var batteryIn = -1
    var batteryOut = -1
    var edge = ""

    override fun asJSON(): JSONObject? {
        return JSONObject().apply {
            put("screen", screenName)
            put("networkstatus", networkStatus)
            put("networkbandwidth", networkBandwidth)
            put("serviceprovider", serviceProvider)
            put("orientation", orientation)
            put("batteryin", batteryIn)
            put("batteryout", batteryOut)
            put("edge", edge)
            put("starttime", startTime)
            put("endtime", endTime)
            put("sessionstarttime", sessionStartTime)
        }
    }

    /**
     * The size is the character length of the serialized JSON.
     */
    override fun size(): Int {
        return asJSON()?.toString()?.length ?: 0
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.SCREEN
    }
}
