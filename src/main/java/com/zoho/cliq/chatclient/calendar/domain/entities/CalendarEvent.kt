/*
 * Wraps an event's domain data as the calendar library's Event so it can be drawn there, while
 * keeping the full meeting details alongside. On construction it passes the agenda, calendar
 * colour and all-day flag up to the base class. It also sets the location, precomputes
 * day-of-month and short weekday labels from the start time, and splits attendees into response
 * groups. equals and hashCode are written by hand over the event's fields, and toString prints
 * only the fields that identify an occurrence.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities


import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.utils.CalendarUtility
import com.zoho.vtouch.calendar.model.Event
import java.util.Date

/**
 * startTime, endTime and allDay are not stored here. They are only handed to Event and read back
 * through its members, such as isAllDay().
 */
class CalendarEvent(

    val id: String,
    val title: String,
    startTime: Long,
    endTime: Long,
    val eventType: EventType,
    val locationPlace: String? = null,
    val eventAttendees: List<EventAttendee>,
    val hostId: String?,
    val chatId: String? = null,
    val agenda: String? = null,
    val calendar: Calendar?,
    val eventMode: EventMode,
    val timeZone: String?,
    val editTag: String?,
    val attachments: List<EventAttachment>? = null,
    val cliqEntityId: String?,
    val role: String?,
    allDay: Boolean,
    val orphanEvent: Boolean,
    val rRule: RRule? = null,
    val recurrenceId: String? = null,
    val exceptionRecurrenceIds: Set<String>? = null,
    val configuration: MeetingConfigurations?,
    val isEventManagementEnabled: Boolean,
    val reminders: List<Reminder>? = null
) : Event(
    id, title, agenda ?: "", startTime, endTime, calendar?.calendarColorCode ?: "#000000", allDay
) {

    /**
     * Computed once from startTime when the object is built and never recalculated, so these
     * labels stay fixed for the instance.
     */
    val dayText: UiText = UiText.DynamicString(CalendarUtility.getDayOfMonthText(startTime))
    val weekDayText: UiText = UiText.DynamicString(CalendarUtility.getShortenedWeekDayText(startTime))

    init {
        // location belongs to the base Event, and a missing place becomes an empty string.
        location = locationPlace ?: ""
    }

    /**
     * Each attendee goes into exactly one list according to its status. Any status other than
     * Accepted, Declined or MightAttend goes into the fourth list. Order within each list follows
     * eventAttendees.
     */
    val attendees: Attendees = run {
        val eventAccepted = mutableListOf<EventAttendee>()
        val eventDeclined = mutableListOf<EventAttendee>()
        val eventMightAttend = mutableListOf<EventAttendee>()
        val otherEventAttendees = mutableListOf<EventAttendee>()
        eventAttendees.forEach { it ->
            when (it.attendeeStatus) {
                is EventInviteAttendanceState.Accepted -> {
                    eventAccepted.add(it)
                }

                is EventInviteAttendanceState.Declined -> {
                    eventDeclined.add(it)
                }

                is EventInviteAttendanceState.MightAttend -> {
                    eventMightAttend.add(it)
                }

                else -> {
                    otherEventAttendees.add(it)
                }
            }

        }
        Attendees(eventAccepted, eventDeclined, eventMightAttend, otherEventAttendees)
    }

    /**
     * Two events are equal when every listed value matches. The derived attendees, dayText and
     * weekDayText are not compared. startTime, endTime and the all-day flag are read through the
     * base class.
     */
    override fun equals(other: Any?): Boolean {
        return other is CalendarEvent && other.id == this@CalendarEvent.id
                && other.title == this@CalendarEvent.title
                && other.startTime == this@CalendarEvent.startTime
                && other.endTime == this@CalendarEvent.endTime
                && other.eventType == this@CalendarEvent.eventType
                && other.locationPlace == this@CalendarEvent.locationPlace
                && other.eventAttendees == this@CalendarEvent.eventAttendees
                && other.hostId == this@CalendarEvent.hostId
                && other.chatId == this@CalendarEvent.chatId
                && other.agenda == this@CalendarEvent.agenda
                && other.eventMode == this@CalendarEvent.eventMode
                && other.calendar == this@CalendarEvent.calendar
                && other.timeZone == this@CalendarEvent.timeZone
                && other.editTag == this@CalendarEvent.editTag
                && other.attachments == this@CalendarEvent.attachments
                && other.cliqEntityId == this@CalendarEvent.cliqEntityId
                && other.role == this@CalendarEvent.role
                && other.isAllDay() == this@CalendarEvent.isAllDay()
                && other.orphanEvent == this@CalendarEvent.orphanEvent
                && other.rRule == this@CalendarEvent.rRule
                && other.recurrenceId == this@CalendarEvent.recurrenceId
                && other.exceptionRecurrenceIds == this@CalendarEvent.exceptionRecurrenceIds
                && other.configuration == this@CalendarEvent.configuration
                && other.reminders == this@CalendarEvent.reminders
                && other.isEventManagementEnabled == this@CalendarEvent.isEventManagementEnabled

    }

    override fun hashCode(): Int {
        // Starts from the base Event's hash and folds in each field with the usual multiply-by-31
        // step. Nullable fields contribute 0 when null.
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + (locationPlace?.hashCode() ?: 0)
        result = 31 * result + eventAttendees.hashCode()
        result = 31 * result + (hostId?.hashCode() ?: 0)
        result = 31 * result + (chatId?.hashCode() ?: 0)
        result = 31 * result + (agenda?.hashCode() ?: 0)
        result = 31 * result + (calendar?.hashCode() ?: 0)
        result = 31 * result + eventMode.hashCode()
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + (editTag?.hashCode() ?: 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (cliqEntityId?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        // 1231 and 1237 are the values Java's Boolean.hashCode returns for true and false.
        result = 31 * result + (if (orphanEvent) 1231 else 1237)
        result = 31 * result + (rRule?.hashCode() ?: 0)
        result = 31 * result + (recurrenceId?.hashCode() ?: 0)
        result = 31 * result + (exceptionRecurrenceIds?.hashCode() ?: 0)
        result = 31 * result + (configuration?.hashCode() ?: 0)
        result = 31 * result + attendees.hashCode()
        result = 31 * result + dayText.hashCode()
        result = 31 * result + (if (!isEventManagementEnabled) 1237 else 1231)
        result = 31 * result + weekDayText.hashCode()
        result = 31 * result + (reminders?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The dates print through Date.toString in the default time zone, and all other fields are
        // left out.
        return "Calendar event:- id -" + id + ", title=" + title + ", startTime=" + Date(startTime) + ", endTime=" + Date(endTime) + ", recurrenceId=" + recurrenceId
    }


}
