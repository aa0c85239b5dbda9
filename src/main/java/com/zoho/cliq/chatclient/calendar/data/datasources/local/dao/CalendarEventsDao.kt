/*
 * Caches calendar events locally in Room's calendar_event_v2 table and joins each event to its
 * calendar_v2 row to get calendar details. Reads match the calendar on either calendarId or
 * calendarIdFromCalendarTable. Upserts use two patterns: update first and insert when no row
 * changed, or insert-ignore first and update on conflict. syncCalendarDetails runs deletes,
 * replace-inserts and the merging of deleted recurrence ids in one transaction. Deleted
 * occurrences of a recurring series are stored as a list on the series row, which has a non-null
 * rule and breakEvent 0.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventExceptDeletedRecurIdsEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventUpdateEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.DeletedRecurrenceEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.EventDeleteEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.EventWithCalendarDetailsEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.RecurrenceEventUpdateEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.toCalendarEventExceptDeletedRecurIdsEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.toCalendarEventUpdateEntity
import kotlinx.coroutines.flow.Flow
import java.util.Hashtable

@Dao
interface CalendarEventsDao {

    /**
     * Because of IGNORE, Room returns -1 instead of a row id when the row already exists, and
     * insertOrUpdateEventExceptDeleteRecurringIds relies on that.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCalendarEvent(entity: CalendarEventEntity): Long

    /**
     * Partial update of calendar_event_v2 matched by primary key; it returns the number of rows
     * changed, so 0 means no stored row exists.
     */
    @Update(CalendarEventEntity::class)
    suspend fun updateCalendarEventEntity(entity: CalendarEventUpdateEntity): Int

    @Update(CalendarEventEntity::class)
    suspend fun updateEventWithRecurEventEntity(entity: CalendarEventExceptDeletedRecurIdsEntity)

    /**
     * This is not a suspend function and is only called from inside the suspend transaction below;
     * it returns the count of rows it changed.
     */
    @Update(CalendarEventEntity::class)
    fun updateRecurEventExceptRecurrenceIdRuleAndEventTime(entity: RecurrenceEventUpdateEntity): Int

    /**
     * LIKE with no wildcard behaves like equality, but in SQLite it ignores ASCII case and treats
     * % or _ in the ids as patterns. LIMIT 1 returns the first joined match, or null when none
     * exists.
     */
    @Query("SELECT calendar_event_v2.*, calendar_v2.name as calendarName, calendar_v2.color as calendarColor, calendar_v2.category, calendar_v2.entityType, calendar_v2.calendarUid, calendar_v2.isDefault as isDefaultCalendar from calendar_event_v2 LEFT JOIN calendar_v2 on calendar_v2.id = calendar_event_v2.calendarId or calendar_v2.id = calendar_event_v2.calendarIdFromCalendarTable WHERE calendar_event_v2.id LIKE :eventId AND calendar_event_v2.calendarId LIKE :calendarId AND breakEvent = :breakEvent LIMIT 1")
    @Transaction
    suspend fun getEvent(eventId: String, calendarId: String, breakEvent: Boolean): EventWithCalendarDetailsEntity?

    @Query("SELECT calendar_event_v2.attendees from calendar_event_v2 LEFT JOIN calendar_v2 on calendar_v2.id = calendar_event_v2.calendarId or calendar_v2.id = calendar_event_v2.calendarIdFromCalendarTable WHERE (breakEvent= :breakEvent AND calendar_event_v2.id= :eventId AND calendar_v2.id = :calendarId)")
    @Transaction
    suspend fun getEventAttendees(eventId: String, calendarId: String, breakEvent: Boolean): String?

    @Query("UPDATE calendar_event_v2 SET attendees = :attendees, eventAttendingStatus=:attendingStatus WHERE id = :eventId AND calendarId = :calendarId AND breakEvent = :breakEvent")
    @Transaction
    suspend fun updateEventAttendees(eventId: String, calendarId: String, breakEvent: Boolean, attendees:String?,attendingStatus:String?)

    /**
     * breakEvent is passed as an Int (0 or 1), which matches how Room stores the Boolean column
     * used by the other queries.
     */
    @Query("UPDATE calendar_event_v2 SET chatAccess = :chatAccess, screenShare = :screenShare, gridView = :gridView, recordingAccess = :recordingAccess, editWhiteBoard = :editWhiteBoard, coHostIds = :coHostIds, speakers = :speakers, waitingRoom = :waitingRoom, recordingEnabled = :recordingEnabled, reactionsView = :reactionsView, specialReactions = :specialReactions, chatType = :chatType  WHERE id = :eventId AND calendarId = :calendarId AND breakEvent = :breakEvent")
    suspend fun updateEventConfiguration(chatAccess: String?, screenShare: List<String>?, gridView: List<String>?, recordingAccess: String?, editWhiteBoard: String?, coHostIds : List<String>?,speakers: List<String>?,waitingRoom: String?,recordingEnabled: Boolean, reactionsView:String?,specialReactions:String?,chatType: String?,eventId: String, calendarId: String, breakEvent: Int)

    /**
     * The query drops declined events. It keeps one-off and break events whose endTime lies in
     * [fromTime, toTime], plus every recurring series row whatever its time. For example, with a
     * window of 100..200, a one-off event ending at 250 is excluded but a series row is always
     * included.
     */
    @Query("SELECT calendar_event_v2.*, calendar_v2.name as calendarName, calendar_v2.color as calendarColor, calendar_v2.category, calendar_v2.entityType, calendar_v2.calendarUid, calendar_v2.isDefault as isDefaultCalendar from calendar_event_v2 LEFT JOIN calendar_v2 on calendar_v2.id = calendar_event_v2.calendarId or calendar_v2.id = calendar_event_v2.calendarIdFromCalendarTable WHERE (eventAttendingStatus is NULL or eventAttendingStatus != 'declined') AND (((rule is NULL OR breakEvent = 1) AND (endTime >= :fromTime AND endTime <= :toTime)) OR (rule is NOT NULL))")
    @Transaction
    suspend fun getEventsList(fromTime: Long, toTime: Long): List<EventWithCalendarDetailsEntity>

    /**
     * Deletes only the rows whose breakEvent matches, unlike the overload below, which deletes
     * every row with the id.
     */
    @Query("DELETE FROM calendar_event_v2 WHERE id LIKE :eventId AND breakEvent = :breakEvent")
    suspend fun deleteEvent(eventId: String, breakEvent: Int)

    /**
     * Removes a single stored occurrence (rule NULL) of a series and leaves the series row itself
     * untouched.
     */
    @Query("DELETE FROM calendar_event_v2 WHERE id LIKE :eventId AND recurrenceId =:recurrenceId AND rule is NULL")
    fun deleteEventWithRecurrenceIds(eventId: String, recurrenceId: String)

    @Query("DELETE FROM calendar_event_v2 WHERE id LIKE :eventId")
    fun deleteEvent(eventId: String)

    @Transaction
    suspend fun deleteEvents(list: List<EventDeleteEntity>) {
        // A null or empty recurrenceId deletes every row with the id, including the series row and
        // its break events; otherwise only that occurrence is removed.
        list.forEach {
            if (it.recurrenceId.isNullOrEmpty()) {
                deleteEvent(it.id)
            } else {
                deleteEventWithRecurrenceIds(it.id, it.recurrenceId)
            }
        }
    }

    /**
     * Reads the list from the series row only (rule not null, breakEvent 0), and returns null if
     * no such row exists.
     */
    @Query("SELECT deletedRecurrencesList FROM calendar_event_v2 WHERE id = :eventId AND rule is not null AND breakEvent = 0 LIMIT 1")
    suspend fun getCalendarEventDeletedRecurringIds(eventId: String): DeletedRecurrenceEntity?

    @Query("UPDATE calendar_event_v2 SET deletedRecurrencesList = :deletedRecurrenceIds WHERE id = :eventId AND breakEvent = 0 AND rule is not null")
    suspend fun updateDeletedRecurrenceIds(eventId: String, deletedRecurrenceIds: List<String>)

    @Transaction
    suspend fun deleteRecurringIdsForEvent(eventId: String, recurrenceIds: List<String>) {
        // With an empty list the method returns before any database access.
        if (recurrenceIds.isNullOrEmpty()) {
            return
        }
        // The LinkedHashSet removes duplicates and keeps the new ids first, then the stored ones.
        // For example, new [b, c] and stored [a, b] give [b, c, a].
        val mutableList = LinkedHashSet<String>(recurrenceIds)
        val deletedRecurrenceIdsEntity = getCalendarEventDeletedRecurringIds(eventId)
        deletedRecurrenceIdsEntity?.deletedRecurrencesList?.let {
            if(it.isNotEmpty()){
                mutableList.addAll(it)
            }
        }
        // If the event has no series row, this update matches nothing and the ids are dropped.
        updateDeletedRecurrenceIds(eventId, mutableList.toList())
    }

    @Query("DELETE FROM calendar_event_v2 WHERE id = :eventId AND calendarId = :calendarId AND breakEvent = 0 AND rule is NULL")
    @Transaction
    suspend fun deleteOnetimeEvent(eventId: String, calendarId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCalendarEvents(entities: List<CalendarEventEntity>)

    @Transaction
    suspend fun insertOrUpdateEventExceptDeleteRecurringIds(entity: CalendarEventEntity) {
        // -1 means the insert was ignored because the event already exists
        val isIgnored = insertCalendarEvent(entity)
        // Any value other than -1 is the row id of a fresh insert, so nothing else is needed.
        if (isIgnored != -1L) {
            return
        }
        val calendarEventExceptDeletedRecurIdsEntity = entity.toCalendarEventExceptDeletedRecurIdsEntity()
        // On conflict the event is updated through an entity without the deleted recurrence ids,
        // so the merged list on the stored row is kept.
        updateEventWithRecurEventEntity(calendarEventExceptDeletedRecurIdsEntity)
    }

    @Transaction
    suspend fun insertOrUpdateRecurEventUnAlteringRecurIdAndEventTime(eventEntity: CalendarEventEntity) {

        with(eventEntity) {
            // startTime, endTime, recurrenceId and deletedRecurrencesList are not passed, so an
            // existing row keeps its stored values for them.
            val recurrenceEventUpdateEntity = RecurrenceEventUpdateEntity(
                id, title, location, calendarId, agenda,
                editTag, rule, isAllDay, breakEvent, timeZone,
                organizerId, cliqEntityId, chatId, role, eventType,
                attendees, attachments, reminders, configurations, eventAttendingStatus
            )
            val isIgnored = updateRecurEventExceptRecurrenceIdRuleAndEventTime(recurrenceEventUpdateEntity)
            // A count below 1 means no row matched, so the full entity is inserted with REPLACE.
            if (isIgnored < 1) {
                insertCalendarEvents(listOf(eventEntity))
            }
        }

    }

    @Transaction
    suspend fun insertOrUpdateCalendarEvent(calendarEventEntity: CalendarEventEntity) {
        val calendarEventUpdateEntity = calendarEventEntity.toCalendarEventUpdateEntity()
        val updatedRows = updateCalendarEventEntity(calendarEventUpdateEntity)
        // The update runs first, so existing rows keep any columns the update entity does not
        // carry. The full entity is inserted only when no row matched.
        if (updatedRows < 1) {
            insertCalendarEvents(listOf(calendarEventEntity))
        }
    }

    @Transaction
    suspend fun insertOrUpdateCalendarEvents(entities: List<CalendarEventEntity>, startTime: Long, endTime: Long) {
        // The delete removes only rows that lie fully inside [startTime, endTime], so events
        // crossing the window edges remain unless REPLACE overwrites them on a key conflict.
        deleteCalendarEvents(startTime, endTime)
        insertCalendarEvents(entities)
    }

    @Query("DELETE FROM calendar_event_v2 WHERE startTime >= :startTime AND endTime <= :endTime")
    suspend fun deleteCalendarEvents(startTime: Long, endTime: Long)

    /**
     * The constant '33' carries no event data. Room re-runs the query and emits whenever either
     * joined table changes, so observers use it only as a change trigger.
     */
    @Query("SELECT '33' from calendar_event_v2 ce left outer join calendar_v2 c on ce.calendarId=c.id or ce.calendarIdFromCalendarTable = c.id LIMIT 1")
    @Transaction
    fun observeCalendarAndEventChangesQuery(): Flow<String>

    @Transaction
    suspend fun syncCalendarDetails(
        insertOrUpdateEventsList: List<CalendarEventEntity>,
        deletedEventEntities: List<EventDeleteEntity>,
        deleteRecurrenceIds: Hashtable<String, MutableList<String>>
    ) {
        // Deletes run before inserts, so an event that is both deleted and present in
        // insertOrUpdateEventsList ends up stored.
        if (deletedEventEntities.isNotEmpty()) {
            deleteEvents(deletedEventEntities)
        }

        insertCalendarEvents(insertOrUpdateEventsList)

        // Merging runs last so the deleted ids land on series rows that were just written.
        deleteRecurrenceIds.entries.forEach {
            deleteRecurringIdsForEvent(it.key, it.value)
        }
    }

    @Transaction
    suspend fun clearEventsAndCalendar() {
        // All events are removed, then all calendars, inside one transaction.
        deleteAllEvents()
        deleteAllCalendars()
    }

    @Query("DELETE from calendar_event_v2")
    suspend fun deleteAllEvents()

    @Query("DELETE from calendar_v2")
    suspend fun deleteAllCalendars()
}
