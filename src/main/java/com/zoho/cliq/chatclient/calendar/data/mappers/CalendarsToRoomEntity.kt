/*
 * Converts calendar objects from the remote response into Room entities by copying each field one
 * to one. The list version skips any calendar whose conversion throws NullPointerException, so a
 * missing id drops that calendar instead of failing the whole list.
 */
package com.zoho.cliq.chatclient.calendar.data.mappers

import android.util.Log
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarObject

/**
 * Example: three calendars where the second has a null id give two entities, still in input order.
 */
fun List<CalendarObject>.toRoomEntity(): List<CalendarEntity> {
    val entityList = mutableListOf<CalendarEntity>()

    this.forEach {
        try {
            val entity = it.toRoomEntity()
            entityList.add(entity)
        } catch (e : NullPointerException) {
            Log.getStackTraceString(e)
        }
    }
    return entityList
}

/**
 * The non-null assertion on id throws NullPointerException when id is null, and the list version
 * catches it.
 */
fun CalendarObject.toRoomEntity() : CalendarEntity {
    return CalendarEntity(
        id = id!!,
        name = name,
        color = color,
        calendarModifiedTime = calendarModifiedTime,
        eventsModifiedTime = eventsModifiedTime,
        timeZone = timezone,
        ownerZuid = owner,
        isDefault = isDefault,
        category = category,
        entityType = entityType,
        calendarUid = calendarUid
    )
}
