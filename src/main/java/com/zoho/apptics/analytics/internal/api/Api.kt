/*
 * Holds one tracked API call's timing, response and network details and turns them into an API
 * engagement record. The fields after the constructor are mutable so a tracker can fill them in:
 * ApiTracker sets the start values when a call begins and the end values when it stops. asJSON
 * copies each field under a lowercase key, and size measures that JSON text.
 */
package com.zoho.apptics.analytics.internal.api

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

/**
 * Only apiId and method are in the constructor, so the generated equals and hashCode ignore the
 * timing and response fields.
 */
data class Api(
    val apiId: Long,
    val method: String
): AppticsEngagement {
    var startTime: Long = 0L
    var endTime: Long = 0L
    var responseCode: Int = 0

    var responseMessage: String = ""

    var networkStatus: Int = -1

    var edge: String = ""

    var sessionStartTime: Long = 0L

    var networkBandwidth: Int = 0

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.API
    }

    override fun asJSON(): JSONObject? {
        return JSONObject().also {
            it.put("apiid", apiId)
            it.put("method", method)
            it.put("responsecode", responseCode)
            it.put("responsemessage", responseMessage)
            it.put("starttime", startTime)
            it.put("endtime", endTime)
            it.put("sessionstarttime", sessionStartTime)
            it.put("networkstatus", networkStatus)
            it.put("networkbandwidth", networkBandwidth)
            it.put("edge", edge)
        }
    }

    // Size is the length of the JSON form, 0 when there is none
    override fun size(): Int {
        return asJSON()?.toString()?.length ?: 0
    }
}
