/*
 * Holds one app session's timing, battery, network and device readings and turns them into a JSON
 * engagement record. Only startTime and batteryIn are set at construction, and the rest are
 * assigned afterwards. asJSON yields a record only once both start and end times are nonzero, and
 * size relies on that.
 */
package com.zoho.apptics.analytics.internal.session

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

internal data class Session constructor(
        val startTime: Long,
        val batteryIn : Int
): AppticsEngagement {

    var isFirstSession: Boolean = false
    /**
     * Stays 0 until the session is ended, so asJSON returns null and size returns 0 for a session
     * still in progress.
     */
    var endTime: Long = 0
    var networkStatus: Int = -1
    var networkBandwidth: Int = 0
    var batteryOut: Int = -1
    var serviceProvider: String = ""
    var orientation: Int = -1
    var edge: String = ""
    var ram: String = ""
    var rom: String = ""

    override fun asJSON(): JSONObject? {
        // Either time being 0 marks the session as incomplete, and nothing is serialized.
        if (startTime != 0L && endTime != 0L) {
            return JSONObject().apply {
                put("firstsession", isFirstSession)
                put("starttime", startTime)
                put("endtime", endTime)
                put("networkstatus", networkStatus)
                put("networkbandwidth", networkBandwidth)
                put("orientation", orientation)
                put("edge", edge)
                put("ram", ram)
                put("rom", rom)
                put("serviceprovider", serviceProvider)
                put("batteryin", batteryIn)
                put("batteryout", batteryOut)
            }
        }
        return null
    }

    /**
     * Measures the length in characters of the serialized JSON string, for example 0 when asJSON
     * gives null.
     */
    override fun size(): Int {
        val temp = asJSON()
        temp?.let {
            return it.toString().length
        }
        return 0
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.SESSION
    }

}
