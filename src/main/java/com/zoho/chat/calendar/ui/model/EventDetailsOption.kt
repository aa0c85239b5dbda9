/*
 * Parcelable options that choose how an event's details are opened; each variant either fixes the
 * base local flag or forwards its own value.
 */
package com.zoho.chat.calendar.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class EventDetailsOption(
    open val local: Boolean
) : Parcelable {

    /**
     * Always non-local; it also carries a calendar UID and a nullable recurrence id.
     */
    @Parcelize
    class OldFlow(
        val eventId: String,
        val calendarId: String,
        val calendarUID: String,
        val recurrenceId: String?,
        val breakEvent: Boolean
    ) : EventDetailsOption(local = false)

    /**
     * Overriding local keeps the caller's value as a constructor property and also hands it to the
     * base class.
     */
    @Parcelize
    class OneTimeEvent(val eventId: String, val calendarId: String, val breakEvent: Boolean, override val local: Boolean) :
        EventDetailsOption(local = local)

    @Parcelize
    class RecurringEvent(
        val eventId: String,
        val calendarId: String,
        val recurrenceId: String,
        val breakEvent: Boolean,
        val recurrenceDuration: Pair<Long, Long> = Pair(0, 0),
        override val local: Boolean
    ) : EventDetailsOption(local = local)

    @Parcelize
    class MeetingDetails(val uniqueId: String) : EventDetailsOption(local = false)
}
