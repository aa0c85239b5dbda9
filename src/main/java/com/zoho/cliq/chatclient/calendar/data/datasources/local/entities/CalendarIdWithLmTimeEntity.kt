/*
 * Pairs a calendar id with its events_modified_time column, which defaults to 0.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.entities

import androidx.room.ColumnInfo

data class CalendarIdWithLmTimeEntity(
    val id: String,
    @ColumnInfo(name = "events_modified_time")
    val eventsModifiedTime: Long = 0
)
