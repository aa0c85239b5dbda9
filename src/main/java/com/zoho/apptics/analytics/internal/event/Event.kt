/*
 * Represents one recorded event as an engagement record keyed by numeric event and group ids. Its
 * mutable fields are filled in before the record is handed on, and it serializes to a flat JSON
 * object.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

internal data class Event(val eventId: Long, val groupId: Long) : AppticsEngagement {

    var customProperties: JSONObject? = null
    var screen = ""
    var startTime = 0L
    var endTime = 0L
    var sessionStartTime = 0L
    var networkStatus = -1
    var networkBandwidth = 0
    var edge = ""

    /**
     * The size is the character length of the serialized JSON, so it grows with the screen name,
     * the edge value and the custom property contents.
     */
    override fun size(): Int {
        return asJSON()?.toString()?.length ?: 0
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.EVENT
    }

    override fun asJSON(): JSONObject? {
        return JSONObject().apply {
            put("event", eventId)
            put("group", groupId)
            put("screen", screen)
            put("starttime", startTime)
            put("endtime", endTime)
            put("sessionstarttime", sessionStartTime)
            put("networkstatus", networkStatus)
            put("networkbandwidth", networkBandwidth)
            put("edge", edge)
            // The customproperties key is written only when properties were supplied; otherwise
            // the key is absent rather than null.
            customProperties?.let { put("customproperties", it) }
        }
    }
}
