package com.zoho.apptics.analytics

import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import org.json.JSONException
import org.json.JSONObject

/**
 * This Object is responsible for Handling Events Tracked in your Application.
 *
 * You should Track Events as your Use your Application.
 *
 * *Examples*
 *
 * Suppose you want to track all user Logins, then at the location you are processing the user login, you should
 * trigger the Event.
 *
 * AppticsEvents.addEvent("User Login")
 *
 */
object AppticsEvents {
    /**
     * Group name used when the caller passes none. Both id lookups receive it, so events added
     * without a group are looked up under this name.
     */
    private const val DEFAULT_EVENT_GROUP = "j_default"

    /**
     * Listeners run in the order they were added. Adding the same listener twice makes it run
     * twice per event.
     */
    internal var listeners = ArrayList<AppticsEventListener>()

    /**
     * This is assigned by EventsIdMapping.setUpMapping. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var eventsIdMapping: EventsIdMapping

    /**
     * Use this function when you Track Event in you Application.
     *
     * The Event Identifier and Group Identifier are looked up from the Event Name and Group.
     * If either of them is 0, the Event is not registered.
     *
     * You should use a Name that can signify the Event.
     *
     * @param eventName The name of the Event
     * @param eventGroup You can use Group name to group your Events.
     * @param customProperties Takes properties that is specific to an Event Trigger.
     * This property is used when you want to specify some specific properties to your event.
     * Char length should be <= 3000.
     */
    @JvmOverloads
    fun addEvent(eventName: String, eventGroup: String = DEFAULT_EVENT_GROUP, customProperties: JSONObject? = null) {
        val eventId = ZAnalyticsGraph.eventTracker.getEventId(eventName, eventGroup)
        val groupId = ZAnalyticsGraph.eventTracker.getGroupId(eventName, eventGroup)
        // An id of 0 means the name or group is unknown. The event is then dropped before
        // registerEvent, so listeners are not notified either.
        if(eventId == 0L || groupId == 0L) return
        registerEvent(eventId, groupId, customProperties)
    }

    /**
     * Use this function when you Track Event in you Application.
     *
     * The Event Identifier and Group Identifier are looked up from the Event Name and Group.
     * If either of them is 0, the Event is not registered.
     *
     * You should use a Name that can signify the Event.
     *
     * @param eventName The name of the Event
     * @param eventGroup You can use Group name to group your Events.
     * @param customPropertiesMap Add some specific properties to your event.
     * Char length should be <= 3000.
     */
    @JvmOverloads
    fun addEvent(eventName: String, eventGroup: String = DEFAULT_EVENT_GROUP, customPropertiesMap: HashMap<String, String>) {
        val eventId = ZAnalyticsGraph.eventTracker.getEventId(eventName, eventGroup)
        val groupId = ZAnalyticsGraph.eventTracker.getGroupId(eventName, eventGroup)
        // The map is converted only when both ids are known, so unknown events skip building the
        // JSON.
        if(eventId != 0L && groupId != 0L) {
            val properties = JSONObject()
            for ((key, value) in customPropertiesMap) {
                properties.put(key, value)
            }
            registerEvent(eventId, groupId, properties)
        }
    }

    private fun notifyListeners(eventId: Long) {
        val snapshot = synchronized(this) { ArrayList(listeners) }
        snapshot.forEach { it.onAddEvent(eventId) }
    }

    /**
     * Use this Function if you want to track an Event in a particular Event and Group.
     * @param customProperties Takes properties that is specific to an Event Trigger.
     */
    @JvmOverloads
    fun addEvent(eventProtocol: EventProtocol, customProperties: JSONObject? = null) {
        // No zero-id check on this path. The ids come straight from the protocol.
        registerEvent(eventProtocol.value, eventProtocol.groupId, customProperties)
    }

    /**
     * Use this Function if you want to track an Event in a particular Event and Group.
     *
     * **Note** that the property is derived from a map, which is converted into a JSONObject.
     *
     * @param customPropertiesMap Add some specific properties to your event.
     * Char length should be <= 3000.
     */
    @Throws(JSONException::class)
    fun addEvent(eventProtocol: EventProtocol, customPropertiesMap: HashMap<String, String>) {
        val properties = JSONObject()
        for ((key, value) in customPropertiesMap) {
            properties.put(key, value)
        }
        registerEvent(eventProtocol.value, eventProtocol.groupId, properties)
    }

    // Listeners are notified even when the properties are too long to be registered.
    private fun registerEvent(eventId: Long, groupId: Long, customProperties: JSONObject? = null) {
        notifyListeners(eventId)
        // The limit applies to the serialized JSON, including braces, quotes and escapes. For
        // example, {"a":"b"} counts as 9 characters. Exactly 3000 is accepted, and over 3000 is
        // dropped without an error. Null properties always pass.
        if(customProperties != null && customProperties.toString().length > 3000) return
        ZAnalyticsGraph.eventTracker.registerEvent(eventId, groupId, customProperties)
    }

    /**
     * Use this function if you want to listen to added events.
     */
    fun addListener(listener: AppticsEventListener) {
        synchronized(this) { listeners.add(listener) }
    }

    /**
     * Use this function if you don't want to listen to added events.
     */
    fun removeListener(listener: AppticsEventListener) {
        // Removes only the first matching entry. A listener added twice stays registered once.
        synchronized(this) { listeners.remove(listener) }
    }
}
