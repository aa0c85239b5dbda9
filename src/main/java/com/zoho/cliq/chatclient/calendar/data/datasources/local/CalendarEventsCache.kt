/*
 * An in-memory cache, shared across the process, holding calendar events and message-linked event
 * details, with expiry by write time and change broadcasts. Each event is stored under a composite
 * key made from the event id, the encoded calendar id, an optional recurrence id and a flag. Two
 * side maps turn a v1 key or an external unique id into that composite key, so either route
 * reaches the same entry. Reads return a Pair of (still fresh, event), so callers can show a stale
 * event while they refetch. A second store, keyed by message uid, pairs EventDetails with a retry
 * window, and two shared flows push invite-state changes and refreshed message uids.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local

import com.zoho.cliq.chatclient.calendar.domain.entities.copy
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.Attendee
import com.zoho.cliq.chatclient.calendar.EventDetails
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.EventIdWithAttendeeStatus
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Configurations
import com.zoho.cliq.chatclient.calendar.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventMode
import com.zoho.cliq.chatclient.ktx.getIntValue
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object CalendarEventsCache {

    /**
     * 40 seconds in milliseconds. An event written at time t reads as fresh only while now < t +
     * 40000.
     */
    private const val EVENT_CACHE_TIMEOUT = 40 * 1000

    /**
     * 15 seconds in milliseconds. getTazSyncEventAndShouldRetry reports a retry once now ≥ write
     * time + 15000.
     */
    private const val EVENT_TAZ_MSG_CACHE_TIMEOUT = 15 * 1000

    /**
     * Mapping of event cache key (eventId_calendarId(_recurrenceId)_(0,1)) -> event
     * */
    private val eventsCache by lazy { HashMap<String, CalendarEvent>() }

    /**
     * Write time for each composite key, set by every updateEvent overload. If a key has no entry
     * here, its event reads as not fresh.
     */
    private val eventsModifiedTimeCache by lazy { HashMap<String, Long>() }

    /**
     * Message-linked details keyed by message uid, written by updateTazSyncEvent and patched by
     * updateTazAttendeeStatus.
     */
    private val eventTazSyncCache by lazy { HashMap<String, EventDetails>() }

    /**
     * Written only when updateTazSyncEvent runs with withExpiry. A missing entry makes shouldRetry
     * true.
     */
    private val eventsTazSyncModifiedTimeCache by lazy { HashMap<String, Long>() }

    /**
     * Event ids whose sync request is running, managed by the add, check and remove helpers below.
     * clearData does not empty it.
     */
    private val eventTazSyncApiInProgress by lazy { HashSet<String>() }

    /**
     * With no replay, a collector that subscribes late misses earlier updates. The 100 extra slots
     * with DROP_OLDEST mean tryEmit never suspends; under backlog it discards the oldest pending
     * update.
     */
    private val eventsInviteStateUpdateMutableSharedFlow = MutableSharedFlow<EventIdWithAttendeeStatus>(
        replay = 0,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val eventsInviteStateUpdateSharedFlow: SharedFlow<EventIdWithAttendeeStatus> = eventsInviteStateUpdateMutableSharedFlow

    /**
     * Receives a message uid each time that uid's details are stored or their attendee list is
     * patched.
     */
    private val _tazEventMsgSyncSharedFlow = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val tazEventMsgSyncSharedFlow: Flow<String> = _tazEventMsgSyncSharedFlow

    /**
     * Mapping of event unique id -> event cache key (eventId_calendarId(_recurrenceId)_(0,1))
     * */
    val eventUniqueIdToEventIdMapping by lazy { HashMap<String, String>() }

    /**
     * Mapping of eventId_calendarId_calendarUid(_recurrenceId) -> event cache key (eventId_calendarId(_recurrenceId)_(0,1))
     * */
    private val calendarIdEncodedToV1CalendarIdMapping by lazy { HashMap<String, String>() }

    /**
     * With eventId "e1" and calendarId "c1" but no recurrence, the key is "e1_c1" followed
     * directly by the flag's getIntValue(), with no separator. With recurrence "r9" it is
     * "e1_c1_r9_" followed by that value.
     */
    private fun getEventUniqueKey(eventId: String, calendarId: String, recurrenceId: String?,  breakEvent: Boolean) =
        "${eventId}_${calendarId}${if (recurrenceId.isNullOrEmpty()) "${breakEvent.getIntValue()}" else "_${recurrenceId}_${breakEvent.getIntValue()}"}"

    /**
     * Example: "e1", "c1" and "u1" with no recurrence give "e1_c1_u1"; adding recurrence "r9"
     * gives "e1_c1_u1_r9". This key is used only to look up
     * calendarIdEncodedToV1CalendarIdMapping.
     */
    private fun getEventV1UniqueKey(eventId: String, calendarId: String, calendarUid: String, recurrenceId: String?) =
        "${eventId}_${calendarId}_${calendarUid}${if (recurrenceId.isNullOrEmpty()) "" else "_$recurrenceId"}"

    /**
     * Details are stored only when eventDetails.eventId is non-null, yet msgUid is emitted either
     * way. With withExpiry false, whatever timestamp was there before, or none, stays in place.
     */
    fun updateTazSyncEvent(msgUid: String, eventDetails: EventDetails, withExpiry: Boolean = true) {
        eventDetails.eventId?.let {
            eventTazSyncCache[msgUid] = eventDetails
            if (withExpiry) {
                eventsTazSyncModifiedTimeCache[msgUid] = System.currentTimeMillis()
            }
        }
        _tazEventMsgSyncSharedFlow.tryEmit(msgUid)
    }

    /**
     * Empties the event and message-linked stores and their timestamps. The two key-mapping maps
     * and the in-progress set are kept.
     */
    fun clearData() {
        eventsCache.clear()
        eventsModifiedTimeCache.clear()
        eventsTazSyncModifiedTimeCache.clear()
        eventTazSyncCache.clear()
    }

    /**
     * Resolves the v1 key through the mapping. If no mapping exists, nothing is removed, and the
     * mapping entry itself is kept.
     */
    fun clearEvent(eventId: String, calendarId: String, calendarUid: String, recurrenceId: String?) {
        val eventCacheKey = getEventV1UniqueKey(eventId, calendarId, calendarUid, recurrenceId)
        val calenderCacheKey = calendarIdEncodedToV1CalendarIdMapping[eventCacheKey]
        calenderCacheKey?.let {
            eventsCache.remove(it)
            eventsModifiedTimeCache.remove(it)
        }
    }

    /**
     * Does no expiry check, so it also returns stale entries.
     */
    fun getEvent(eventId: String, calendarIdEncoded: String, recurrenceId: String?, breakEvent: Boolean): CalendarEvent? {
        val eventCacheKey = getEventUniqueKey(eventId, calendarIdEncoded, recurrenceId, breakEvent)
        return eventsCache[eventCacheKey]
    }

    /**
     * Returns (false, null) when either the mapping or the event is missing. For an event written
     * at 1000 ms, a read at 40999 gives (true, event) and a read at 41000 gives (false, event).
     */
    fun getEventIfNotExpired(eventId: String, calendarId: String, calendarUid: String, recurrenceId: String?): Pair<Boolean, CalendarEvent?> {
        val eventCacheKey = getEventV1UniqueKey(eventId, calendarId, calendarUid, recurrenceId)
        val calenderCacheKey = calendarIdEncodedToV1CalendarIdMapping[eventCacheKey]
        if (calenderCacheKey == null) {
            return Pair(false, null)
        }
        val event = eventsCache[calenderCacheKey]
        val eventModifiedTime = eventsModifiedTimeCache[calenderCacheKey]
        if (event != null) {
            val isEventValid = eventModifiedTime != null && System.currentTimeMillis() < (eventModifiedTime + EVENT_CACHE_TIMEOUT)
            return Pair(isEventValid, event)
        }
        return Pair(false, null)
    }

    /**
     * The details may be non-null while shouldRetry is true. For example, details stored at 0 ms
     * and read at 15000 ms are returned along with a retry request.
     */
    fun getTazSyncEventAndShouldRetry(msgUid: String): Pair<EventDetails?, Boolean> {
        val event = eventTazSyncCache[msgUid]
        val modifiedTime = eventsTazSyncModifiedTimeCache[msgUid]
        val shouldRetry = event == null || modifiedTime == null || System.currentTimeMillis() >= (modifiedTime + EVENT_TAZ_MSG_CACHE_TIMEOUT)
        return Pair(event, shouldRetry)
    }

    fun isEventSyncApiInProgress(eventId: String): Boolean {
        return eventTazSyncApiInProgress.contains(eventId)
    }

    fun removeEventSyncApiInProgress(eventId: String) {
        eventTazSyncApiInProgress.remove(eventId)
    }

    /**
     * Acts only when an encoded calendar id is given, the entry is cached and its host is this
     * user. It swaps in the new configuration but keeps the old write time, so freshness is
     * unchanged. onUpdated is not called when any check fails.
     */
    suspend fun updateConfigurationsForHost(
        cliqUser: CliqUser,
        eventId: String,
        calendarIdEncoded: String?,
        recurrenceId: String?,
        orphanEvent: Boolean,
        configurations: Configurations,
        onUpdated: suspend (CalendarEvent) -> Unit
    ) {
        if (calendarIdEncoded.isNullOrEmpty()) {
            return
        }
        val eventCacheKey = getEventUniqueKey(eventId, calendarIdEncoded, recurrenceId, orphanEvent)
        val event = eventsCache[eventCacheKey]
        if (event != null && event.hostId == cliqUser.zuid) {
            val toUpdateEvent = event.copy(
                configuration = configurations.toDomainEntity()
            )
            eventsCache[eventCacheKey] = toUpdateEvent
            onUpdated(toUpdateEvent)
        }
    }

    /**
     * The recurrence id enters the key only for Recurring events. Nothing is stored when the
     * calendar or its id is null, and no mapping is recorded.
     */
    fun updateEvent(event: CalendarEvent) {
        val calendarId = event.calendar?.calendarId
        calendarId?.let {
            val recurrenceId =
                if (event.eventMode == EventMode.Recurring) event.recurrenceId
                else null
            val eventCacheKey = getEventUniqueKey(event.id, calendarId, recurrenceId, event.orphanEvent)
            eventsCache[eventCacheKey] = event
            eventsModifiedTimeCache[eventCacheKey] = System.currentTimeMillis()
        }

    }

    /**
     * Only broadcasts the change; no cached event is modified.
     */
    fun updateEventAttendingStatus(eventId: String, eventInviteAttendanceState: EventInviteAttendanceState) {
        eventsInviteStateUpdateMutableSharedFlow.tryEmit(EventIdWithAttendeeStatus(eventId, eventInviteAttendanceState))
    }

    fun updateEventSyncApiInProgress(eventId: String) {
        eventTazSyncApiInProgress.add(eventId)
    }

    /**
     * Copies the list and replaces the first attendee whose zuid matches with a copy carrying the
     * new status, at the same index so order is kept. The timestamp is not refreshed. With no
     * match or a null list, nothing is written or emitted.
     */
    fun updateTazAttendeeStatus(cliqUser: CliqUser, msgUid: String, status: String) {
        val event = eventTazSyncCache[msgUid] ?: return
        val attendees = mutableListOf<Attendee>()
        event.attendees?.let {
            attendees.addAll(it)
        }
        if (event.attendees != null) {
            var isAttendeeFound = false
            for ((index, attendee) in event.attendees!!.withIndex()) {
               if (attendee.zuid == cliqUser.zuid) {
                   attendees.removeAt(index)
                   attendees.add(index, attendee.copy(status = status))
                   isAttendeeFound = true
                   break
               }
            }
            if (isAttendeeFound) {
                val eventCopy = event.copy(
                    attendees = attendees
                )
                eventTazSyncCache[msgUid] = eventCopy
                _tazEventMsgSyncSharedFlow.tryEmit(msgUid)
            }
        }
    }

    /**
     * Besides storing the event, records v1 key → composite key, which is the only way the v1
     * clearEvent and getEventIfNotExpired can find it. The recurrenceId is used as passed,
     * whatever the event mode.
     */
    fun updateEvent(event: CalendarEvent, calendarIdEncoded: String, calendarId: String, calendarUid: String, recurrenceId: String?) {
        val eventCacheKey = getEventUniqueKey(event.id, calendarIdEncoded, recurrenceId, event.orphanEvent)
        eventsCache[eventCacheKey] = event
        eventsModifiedTimeCache[eventCacheKey] = System.currentTimeMillis()
        val eventKeyForEventCalenderId = getEventV1UniqueKey(event.id, calendarId, calendarUid, recurrenceId)
        calendarIdEncodedToV1CalendarIdMapping[eventKeyForEventCalenderId] = eventCacheKey
    }

    /**
     * Removes one entry but empties both mapping maps entirely. After this, every v1 or unique-id
     * lookup misses until the event is stored again through an overload that records a mapping.
     */
    fun clearEvent(eventId: String, calendarIdEncoded: String, recurrenceId: String?, breakEvent: Boolean) {
        val eventCacheKey = getEventUniqueKey(eventId, calendarIdEncoded, recurrenceId, breakEvent)
        eventsCache.remove(eventCacheKey)
        calendarIdEncodedToV1CalendarIdMapping.clear()
        eventUniqueIdToEventIdMapping.clear()
        eventsModifiedTimeCache.remove(eventCacheKey)
    }

    fun getEventIfNotExpired(eventId: String, calendarIdEncoded: String, recurrenceId: String?, breakEvent: Boolean): Pair<Boolean, CalendarEvent?> {
        val eventCacheKey = getEventUniqueKey(eventId, calendarIdEncoded, recurrenceId, breakEvent)
        val event = eventsCache[eventCacheKey]
        val eventModifiedTime = eventsModifiedTimeCache[eventCacheKey]
        if (event != null) {
            val isEventValid = eventModifiedTime != null && System.currentTimeMillis() < (eventModifiedTime + EVENT_CACHE_TIMEOUT)
            return Pair(isEventValid, event)
        }
        return Pair(false, null)
    }

    /**
     * Records no mapping, so only composite-key reads reach this entry.
     */
    fun updateEvent(event: CalendarEvent, calendarIdEncoded: String, recurrenceId: String?) {
        val eventCacheKey = getEventUniqueKey(event.id, calendarIdEncoded, recurrenceId, event.orphanEvent)
        eventsCache[eventCacheKey] = event
        eventsModifiedTimeCache[eventCacheKey] = System.currentTimeMillis()
    }

    /**
     * A missing calendar contributes an empty calendar id. Unlike updateEvent(event), the
     * recurrence id is used whatever the event mode.
     */
    fun updateEvent(event: CalendarEvent, eventUniqueId: String) {
        val eventCacheKey = getEventUniqueKey(event.id, event.calendar?.calendarId ?: "", event.recurrenceId, event.orphanEvent)
        eventsCache[eventCacheKey] = event
        eventsModifiedTimeCache[eventCacheKey] = System.currentTimeMillis()
        eventUniqueIdToEventIdMapping[eventUniqueId] = eventCacheKey
    }

    /**
     * Follows unique id → composite key → event, with the same 40 s freshness rule. An unmapped id
     * gives (false, null).
     */
    fun getEventIfNotExpired(uniqueId: String): Pair<Boolean, CalendarEvent?> {
        val eventCacheKey = eventUniqueIdToEventIdMapping[uniqueId]
        if (eventCacheKey == null) {
            return Pair(false, null)
        }
        val event = eventsCache[eventCacheKey]
        val eventModifiedTime = eventsModifiedTimeCache[eventCacheKey]
        if (event != null) {
            val isEventValid = eventModifiedTime != null && System.currentTimeMillis() < (eventModifiedTime + EVENT_CACHE_TIMEOUT)
            return Pair(isEventValid, event)
        }
        return Pair(false, null)
    }
}
