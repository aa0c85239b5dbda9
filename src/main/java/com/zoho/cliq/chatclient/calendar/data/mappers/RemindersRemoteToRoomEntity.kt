/*
 * Maps remote reminders to Room reminder entities and drops any reminder that has no minutes or no
 * type.
 */
package com.zoho.cliq.chatclient.calendar.data.mappers

import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.ReminderEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Reminder

fun List<Reminder>.toRoomEntity() : List<ReminderEntity> {
    return this.mapNotNull {
        // A null or empty type falls back to action.
        val type = if (it.type.isNullOrEmpty()) it.action else it.type
        if (it.minutes.isNullOrEmpty().not().and(type.isNullOrEmpty().not()))
            // minutes must parse as a Long.
            ReminderEntity(minutes = it.minutes!!.toLong(), type = type!!)
        else
            null
    }
}
