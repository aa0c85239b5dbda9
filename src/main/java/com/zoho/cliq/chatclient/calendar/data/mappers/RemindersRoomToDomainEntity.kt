/*
 * Converts stored reminder entities into domain reminders, carrying minutes over as the duration
 * and keeping the type unchanged.
 */
package com.zoho.cliq.chatclient.calendar.data.mappers

import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.ReminderEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.Reminder

fun ReminderEntity.toDomainEntity() =
    Reminder(duration = minutes, type = type)

fun List<ReminderEntity>.toDomainEntity() = map { it.toDomainEntity() }
