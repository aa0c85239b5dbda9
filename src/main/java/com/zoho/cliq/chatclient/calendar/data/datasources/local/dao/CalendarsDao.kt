/*
 * Room DAO for the calendar_v2 table. Plain inserts replace a conflicting row whole. The
 * update-or-insert path changes only descriptive columns and leaves both modified times untouched,
 * inserting a row only when the id matched nothing. updateLmTime writes the two modified times on
 * their own, and getAllCalendarStream gives a filtered, ordered list.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarIdWithLmTimeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CalendarsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCalendars(entities: List<CalendarEntity>)

    @Query("SELECT * FROM calendar_v2 WHERE id = :calendarId")
    suspend fun getCalendarEntity(calendarId: String): CalendarEntity?

    @Query("SELECT id, events_modified_time FROM calendar_v2")
    @Transaction
    suspend fun getAllCalendars(): List<CalendarIdWithLmTimeEntity>

    @Query("SELECT category from calendar_v2 WHERE id = :calendarId LIMIT 1")
    suspend fun getCategory(calendarId: String): String?

    @Query("SELECT * FROM calendar_v2 WHERE " +
            "category = 'own' OR " +
            "(category = 'group' AND entityType = 'ogroup') OR " +
            "(category = 'app' AND 1 = :isNetworkOrg) " +
            "ORDER BY CASE " +
            "WHEN category = 'own' THEN 1 " +
            "WHEN category = 'organization_group' THEN 2 " +
            "WHEN category = 'app' THEN 3 " +
            "WHEN category = 'group' THEN 4 " +
            "ELSE 5 " +
            "END, calendarModifiedTime"
    )
    /**
     * App calendars pass the filter only when isNetworkOrg is true, which is bound as 1. Rows sort
     * by category rank (own, then app, then group) and then by calendarModifiedTime ascending, so
     * an own calendar comes before any app calendar.
     */
    fun getAllCalendarStream(isNetworkOrg: Boolean): Flow<List<CalendarEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateCalendar(calendarEntity: CalendarEntity)

    @Transaction
    suspend fun updateOrInsertCalendarsWithoutLmTime(entities: List<CalendarEntity>) {
        entities.forEach {
            updateOrInsertCalendarWithoutLmTime(it)
        }
    }

    suspend fun updateOrInsertCalendarWithoutLmTime(entity: CalendarEntity) {
        val updatedRows =
            updateCalendar(
                entity.id, entity.name, entity.color, entity.timeZone, entity.calendarUid,
                entity.ownerZuid, entity.isDefault, entity.category, entity.entityType
            )

        // updateCalendar returns the number of rows matched by id. Zero means no such calendar
        // exists yet, so it is inserted instead.
        if (updatedRows < 1) {
            // A new row starts with an events modified time of 0, whatever the entity held.
            // calendarModifiedTime is kept as given.
            insertCalendars(listOf(entity.copy(eventsModifiedTime = 0)))
        }
    }

    @Query(
        "UPDATE calendar_v2 SET " +
                "name = :name, color = :color, timeZone = :timeZone, calendarUid = :calendarUid, " +
                "ownerZuid = :ownerZuid, isDefault = :isDefault, " +
                "category = :category, entityType = :entityType " +
                "WHERE id = :id"
    )
    suspend fun updateCalendar(
        id: String,
        name: String?,
        color: String?,
        timeZone: String?,
        calendarUid: String?,
        ownerZuid: String?,
        isDefault: Boolean,
        category: String?,
        entityType: String?
    ): Int

    /**
     * Sets both times for one calendar. An unknown id updates nothing.
     */
    @Query("UPDATE calendar_v2 SET events_modified_time = :eventsLmTime, calendarModifiedTime = :calendarsLmTime WHERE id = :calendarId")
    suspend fun updateLmTime(calendarId: String, eventsLmTime: Long, calendarsLmTime: Long)

    /**
     * isDefault is compared with 1, the stored form of true. The result is null when the owner has
     * no default calendar.
     */
    @Query("SELECT * FROM calendar_v2 WHERE ownerZuid = :zuid AND isDefault = 1 LIMIT 1")
    suspend fun getDefaultCalendar(zuid: String): CalendarEntity?
}
