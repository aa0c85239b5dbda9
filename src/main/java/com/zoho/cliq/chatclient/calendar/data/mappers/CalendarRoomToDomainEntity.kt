/*
 * Turns a stored calendar row into the domain Calendar, copying its fields and converting the
 * stored color.
 */
package com.zoho.cliq.chatclient.calendar.data.mappers

import com.zoho.cliq.chatclient.calendar.CalendarUtils
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar

fun CalendarEntity.toDomainEntity(): Calendar {
    return Calendar(
        calendarId = id,
        calendarName = name,
        calendarUid = calendarUid,
        calendarColorCode = color?.let { color -> CalendarUtils.getArgbColorFromRgba(color) } ?: "#000000",
        entityType = entityType,
        category = category,
        isDefault = isDefault
    )
}
