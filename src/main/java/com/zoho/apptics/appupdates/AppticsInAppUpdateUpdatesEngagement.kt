/*
 * Builds one app-update popup engagement record as JSON for the core engagement pipeline, tagged
 * with type APP_UPDATES_POPUP.
 */
package com.zoho.apptics.appupdates

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

class AppticsInAppUpdateUpdatesEngagement(
    private val action: String,
    private val sessionStartTime: Long,
    private val triggeredTime: Long,
    private val updateId: String
) : AppticsEngagement {

    /**
     * edge, networkStatus and networkBandwidth go into the JSON as they stand, so they must be set
     * before asJSON is called; otherwise the defaults "", -1 and 0 are sent.
     */
    var edge: String = ""
    var networkStatus: Int = -1
    var networkBandwidth: Int = 0

    override fun asJSON(): JSONObject? {
        // A blank action yields no record: asJSON returns null and size returns 0.
        return if (action.isNotBlank()) {
            JSONObject().also {
                it.put("action", action)
                it.put("sessionstarttime", sessionStartTime)
                it.put("triggeredtime", triggeredTime)
                it.put("updateid", updateId)
                it.put("edge", edge)
                it.put("networkstatus", networkStatus)
                it.put("networkbandwidth", networkBandwidth)
            }
        } else {
            null
        }
    }

    override fun size(): Int {
        // The size is the length of the serialized JSON string, so every call builds the object
        // again.
        return asJSON()?.toString()?.length ?: 0
    }

    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.APP_UPDATES_POPUP
    }
}
