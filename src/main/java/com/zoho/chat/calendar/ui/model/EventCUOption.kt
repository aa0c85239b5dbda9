/*
 * Parcelable options that tell an event form whether to create a new event or edit an existing
 * one, so the choice can be passed in a bundle.
 */
package com.zoho.chat.calendar.ui.model

import android.os.Parcelable
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import kotlinx.parcelize.Parcelize

@Parcelize
open class EventCUOption : Parcelable {

    /**
     * Open so that the start-time, event-type and chat variants are also Create; a plain instance
     * means creation with nothing preset.
     */
    @Parcelize
    open class Create : EventCUOption()

    @Parcelize
    class CreateWithStartTime(val startTime: Long) : Create()

    @Parcelize
    class CreateWithEventType(val eventType: EventType) : Create()

    @Parcelize
    class CreateInChat(val chatId: String, val eventType: EventType) : Create()

    /**
     * Needs both the event and calendar ids, while the recurrence data and meeting configurations
     * may be null.
     */
    @Parcelize
    class Edit(
        val eventId: String,
        val calendarId: String,
        val recurrenceData: EventRecurrenceData?,
        val orphanEvent: Boolean,
        val deleteFollowingRecurrences: Boolean,
        val remoteCache: Boolean,
        val configurations: MeetingConfigurations?
    ) : EventCUOption()
}
