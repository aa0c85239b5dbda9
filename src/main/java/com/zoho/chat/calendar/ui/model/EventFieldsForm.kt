/*
 * Plain holder that gathers an event form's values into one object with no behavior; being an
 * ordinary class rather than a data class, two forms are equal only when they are the same
 * instance.
 */
package com.zoho.chat.calendar.ui.model

import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.calendar.domain.entities.EventMode
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType

/**
 * Only eventAttendees, hostId, calendar, eventMode, timeZone, editTag, cliqEntityId and role lack
 * defaults, so every construction must pass them, though calendar, cliqEntityId and role may be
 * null.
 */
class EventFieldsForm(
    val id: String? = null,
    val title: String? = null,
    val eventType: EventType? = null,
    val location: String? = null,
    val eventAttendees: List<EventAttendee>,
    val hostId: String,
    val chatId: String? = null,
    val agenda: String? = null,
    val calendar: Calendar?,
    val eventMode: EventMode,
    val timeZone: String,
    val editTag: String,
    val attachments: List<EventAttachment>? = null,
    val cliqEntityId: String?,
    val role: String?
)
