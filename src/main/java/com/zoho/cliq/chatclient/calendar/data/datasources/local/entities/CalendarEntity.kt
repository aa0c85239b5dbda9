/*
 * Room table row describing one calendar, keyed by its non-null id string, with mostly nullable
 * metadata.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only eventsModifiedTime gets an explicit column name, events_modified_time; other columns use
 * their property names, and omitted eventsModifiedTime and isDefault become 0 and false.
 */
@Entity(tableName = "calendar_v2")
data class CalendarEntity(
    @PrimaryKey
    val id : String,
    val name : String?,
    val color : String?,
    val calendarModifiedTime : String?,
    @ColumnInfo(name = "events_modified_time")
    val eventsModifiedTime : Long = 0L,
    val timeZone : String?,
    val calendarUid : String?,
    val ownerZuid : String?,
    val isDefault : Boolean = false,
    val category : String?,
    val entityType : String?,
)
