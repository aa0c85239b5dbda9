/*
 * Gives the calendar feature one local-storage entry point by forwarding calendar calls to
 * CalendarsDao and event calls to CalendarEventsDao. Only the calendar view type skips the DAOs:
 * it lives in per-user shared preferences. Most methods pass their arguments straight through.
 * deleteEvent chooses between dropping one recurrence id and deleting a whole row.
 * getEventEntityById reshapes a recurring series row into a single occurrence.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.local.dao.CalendarEventsDao
import com.zoho.cliq.chatclient.calendar.data.datasources.local.dao.CalendarsDao
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarIdWithLmTimeEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.ConfigurationsEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.EventDeleteEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.EventWithCalendarDetailsEntity
import com.zoho.cliq.chatclient.ktx.intValue
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.util.Date
import java.util.Hashtable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Holds no state beyond the two DAOs, so instances can share them without coordination here.
 */
class CalendarEventsLocalDataSource(
    private val calendarsDao: CalendarsDao,
    private val eventsDao: CalendarEventsDao
) {
    suspend fun updateOrInsertCalendarWithoutLmTime(
        calendarEntity: CalendarEntity
    ) {
        calendarsDao.updateOrInsertCalendarWithoutLmTime(
            entity = calendarEntity
        )
    }

    suspend fun insertOrUpdateCalendarsWithoutLmTime(
        calendarEntity: List<CalendarEntity>
    ) {
        calendarsDao.updateOrInsertCalendarsWithoutLmTime(
            entities = calendarEntity
        )
    }

    /**
     * Writes both the calendar's own lm time and its event list modified time in a single DAO call
     * keyed by calendarId.
     */
    suspend fun updateCalendarsLmTime(
        calendarId: String,
        calendarsLmTime: Long,
        eventListModifiedTime: Long
    ) {
        calendarsDao.updateLmTime(calendarId, calendarsLmTime, eventListModifiedTime)
    }

    suspend fun getAllCalendarsLmTime(): List<CalendarIdWithLmTimeEntity> {
      return  calendarsDao.getAllCalendars()
    }

     /**
      * distinctUntilChanged drops an emission whose list equals the previous one by List equality,
      * so collectors skip identical re-queries.
      */
     fun getAllCalendarsStream(isNetworkOrg: Boolean): Flow<List<CalendarEntity>> =
         calendarsDao.getAllCalendarStream(isNetworkOrg).distinctUntilChanged()


    suspend fun getCalendarEntity(calendarId: String): CalendarEntity? {
        return calendarsDao.getCalendarEntity(calendarId)
    }

    suspend fun getDefaultCalendarEntity(currentUserId: String): CalendarEntity? {
        return calendarsDao.getDefaultCalendar(currentUserId)
    }

    /**
     * Preferences are chosen by the user's zuid, so each account keeps its own view type;
     * defaultDayView is returned until updateCalendarViewType stores a value under the same key.
     */
    fun getCalendarViewType(cliqUser: CliqUser, defaultDayView: Int): Int {
      return  CommonUtil.getMySharedPreference(cliqUser.zuid).getInt("calendarViewType", defaultDayView)
    }

    suspend fun getCategory(calID: String): String? = calendarsDao.getCategory(calID)

    fun updateCalendarViewType(
        cliqUser: CliqUser,
        calViewType: Int
    ) {
        // apply updates the in-memory value at once and writes to disk in the background, so an
        // immediate getCalendarViewType already sees the new type.
        CommonUtil.getMySharedPreference(cliqUser.zuid).edit().putInt("calendarViewType", calViewType).apply()
    }

    suspend fun insertCalendarEvent(
        calendarEventEntity: CalendarEventEntity
    ) {
        // The single event is wrapped in a one-element list to reuse the DAO's batch insert.
        eventsDao.insertCalendarEvents(
            listOf(calendarEventEntity)
        )
    }

    suspend fun getEventAttendees(eventId: String, calendarId: String, breakEvent: Boolean): String? {
        return eventsDao.getEventAttendees(eventId, calendarId, breakEvent)
    }

    suspend fun syncCalendarRelatedEventDetails(
        insertOrUpdateEventsList: List<CalendarEventEntity>,
        deleteEventsList: List<EventDeleteEntity>,
        deleteRecurrenceIds: Hashtable<String, MutableList<String>>
    ) {
        // Upserts, deletions and recurrence-id removals are handed to the DAO together in one call
        // rather than as three separate calls.
        eventsDao.syncCalendarDetails(
            insertOrUpdateEventsList,
            deleteEventsList,
            deleteRecurrenceIds
        )
    }

    suspend fun insertOrUpdateEventExceptDeletedRecurringIdList(
        calendarEventEntity: CalendarEventEntity
    ) {
        eventsDao.insertOrUpdateEventExceptDeleteRecurringIds(
            entity = calendarEventEntity
        )
    }

    /**
     * A non-empty recurrenceId on a non-break event removes only that occurrence, e.g.
     * ("e1","r5",false) calls deleteRecurringIdsForEvent("e1",["r5"]). With a null or empty id, or
     * breakEvent true, the whole row for eventId and breakEvent.intValue is deleted.
     */
    suspend fun deleteEvent(eventId: String, recurrenceId: String?, breakEvent: Boolean) {
        if (!recurrenceId.isNullOrEmpty() && !breakEvent) {
            eventsDao.deleteRecurringIdsForEvent(eventId, listOf(recurrenceId))
        } else {
            eventsDao.deleteEvent(eventId, breakEvent.intValue)
        }
    }

    /**
     * Matches by calendarId instead of the break flag used by deleteEvent.
     */
    suspend fun deleteOneTimeEvent(eventId: String, calendarId: String) {
        eventsDao.deleteOnetimeEvent(eventId, calendarId)
    }

    /**
     * Same removal as the first branch of deleteEvent, but without the recurrenceId or breakEvent
     * checks.
     */
    suspend fun removeRecurrenceIdFromRecurringEvent(eventId: String, recurrenceId: String){
        eventsDao.deleteRecurringIdsForEvent(eventId, listOf(recurrenceId))
    }

    suspend fun getEventsEntities(startTime: Long, endTime: Long): List<EventWithCalendarDetailsEntity> {
        val startTimeInString = Date(startTime)
        val endTimeInString = Date(endTime)
        startTimeInString.toString()
        endTimeInString.toString()

        // startTime and endTime are epoch milliseconds, the same unit Date(long) takes above.
        return eventsDao.getEventsList(startTime, endTime)
    }
    fun observeCalendarAndEventTableChanges():Flow<String> = eventsDao.observeCalendarAndEventChangesQuery()


    suspend fun insertOrUpdateCalendarEvent(calendarEvent: CalendarEventEntity){
        eventsDao.insertOrUpdateCalendarEvent(calendarEvent)
    }

    suspend fun getCalendarEvent(eventId: String, calendarId: String, breakEvent: Boolean): EventWithCalendarDetailsEntity? {
        return eventsDao.getEvent(eventId, calendarId, breakEvent)
    }

    /**
     * The stored row of the event (any calendar when [calendarId] is null). For an occurrence of a
     * recurring series, [recurrenceId] is set on it and, when [currentLocalTime] is given, the
     * times move to that occurrence keeping the event's duration.
     */
    suspend fun getEventEntityById(
        eventId: String,
        recurrenceId: String? = null,
        calendarId: String? = null,
        breakEvent: Boolean = false,
        currentLocalTime: Long? = null
    ): EventWithCalendarDetailsEntity? {
        val entity = eventsDao.getEvent(eventId, calendarId ?: "%", breakEvent) ?: return null
        // Without a recurrenceId, or for a row with no rule, the stored row is returned unchanged.
        if (recurrenceId == null || entity.rule == null) return entity
        // copy leaves the stored row intact. Example: start 1000, end 4600, currentLocalTime 90000
        // gives start 90000, end 93600; with currentLocalTime null only recurrenceId changes.
        return entity.copy(
            recurrenceId = recurrenceId,
            startTime = currentLocalTime ?: entity.startTime,
            endTime = currentLocalTime?.plus(entity.endTime - entity.startTime) ?: entity.endTime
        )
    }

    suspend fun updateRecurringEventExceptRecurrenceIdAndEventTime(calendarEventEntity: CalendarEventEntity) {
        eventsDao.insertOrUpdateRecurEventUnAlteringRecurIdAndEventTime(calendarEventEntity)
    }

    /**
     * Clears both event and calendar data through one DAO call.
     */
    suspend fun clearEventsAndCalendar(){
        eventsDao.clearEventsAndCalendar()
    }

    suspend fun updateConfigurations(
        eventId: String,
        calendarId: String,
        breakEvent: Boolean,
        configEntity: ConfigurationsEntity
    ){
        // Arguments are positional, so the twelve configuration fields and then eventId,
        // calendarId and breakEvent.intValue must stay in the DAO's parameter order. A field added
        // to ConfigurationsEntity needs both lists changed together.
        eventsDao.updateEventConfiguration(
            configEntity.chatAccess,
            configEntity.screenShare,
            configEntity.gridView,
            configEntity.recordingAccess,
            configEntity.editWhiteBoard,
            configEntity.coHostIds,
            configEntity.speakers,
            configEntity.waitingRoom,
            configEntity.recordingEnabled,
            configEntity.reactionsView,
            configEntity.specialReactions,
            configEntity.chatType,
            eventId,
            calendarId,
            breakEvent.intValue
        )
    }

    suspend fun updateEventAttendees(
        eventId: String,
        calendarId: String,
        breakEvent: Boolean,
        attendees: String?,
        attendingStatus: String?
    ){
        // breakEvent goes through as a Boolean here, whereas deleteEvent and updateConfigurations
        // convert it with intValue.
        eventsDao.updateEventAttendees(eventId, calendarId, breakEvent, attendees, attendingStatus)
    }
}
