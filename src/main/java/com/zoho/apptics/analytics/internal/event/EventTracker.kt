/*
 * Resolves event and group names to numeric ids and records events stamped with the current time,
 * session start, screen and network state. Id lookups treat 0 as not found. The screen comes from
 * the shared ScreenTracker, so it is the most recently entered screen.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import org.json.JSONObject

internal class EventTracker(private val screenTracker: ScreenTracker) {

    /**
     * Returns EventId
     * **/
    fun getEventId(eventName: String, groupName: String): Long {
        return AppticsEvents.eventsIdMapping.run {
            // Falls back from the name pair to the joined key ("login" and "auth" give
            // "login-auth"), then to the event name alone; 0 means all three lookups failed.
            var eventId = getIdForEvent(eventName, groupName)
            if (eventId == 0L) {
                eventId = getIdForEvent("$eventName-$groupName")
                if (eventId == 0L) {
                    eventId = getIdForEvent(eventName)
                }
            }
            eventId
        }
    }

    /**
     * Returns GroupId
     * **/
    fun getGroupId(eventName: String, groupName: String): Long {
        return AppticsEvents.eventsIdMapping.run {
            // Uses the same three-step fallback as getEventId, applied to group ids.
            var groupId = getGroupIdForEvent(eventName, groupName)
            if (groupId == 0L) {
                groupId = getGroupIdForEvent("$eventName-$groupName")
                if (groupId == 0L) {
                    groupId = getGroupIdForEvent(eventName)
                }
            }
            groupId
        }
    }

    fun registerEvent(eventId: Long, groupId: Long, customProps: JSONObject? = null) {
        // endTime and networkBandwidth are not set here, so they serialize as 0.
        val engagedEvent = Event(eventId, groupId).apply {
            customProperties = customProps
            startTime = currentTime
            sessionStartTime = AppticsModule.sessionStartTime
            screen = screenTracker.currentScreen
            networkStatus = AppticsModule.networkStatus
            edge = AppticsModule.edgeStatus
        }
        AppticsAnalytics.addEngagementData(engagedEvent)
    }
}
