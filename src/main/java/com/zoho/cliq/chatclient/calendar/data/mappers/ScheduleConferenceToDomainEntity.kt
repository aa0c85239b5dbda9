package com.zoho.cliq.chatclient.calendar.data.mappers

import com.zoho.cliq.chatclient.calendar.CalendarUtils
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.ScheduledConference
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventActivityState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventConferenceState

fun ScheduledConference.toDomainEntity(calendarEvent: CalendarEvent): EventConferenceState {
    // Hosts and organizers get StartMeeting with four possible states; every other role gets
    // JoinMeeting, which is only Active or InActive.
    return when (calendarEvent.role) {
        "host", "organizer" -> {
            // Order matters: a live meeting stays Active even if endTime is set, and a set endTime
            // means Expired before the start window is considered. A missing end_time reads as 0
            // (Gson leaves the Kotlin default of -1 aside), so only a positive time counts as set.
            val state = when {
                isActive -> EventActivityState.Active
                endTime > 0L -> EventActivityState.Expired
                // Scheduled needs both the start-window check and the event's end still in the
                // future.
                CalendarUtils.isMeetingWithin15MinutesOrGreaterThanStartTime(startTime) && System.currentTimeMillis() < calendarEvent.endTime -> EventActivityState.Scheduled
                else -> EventActivityState.InActive
            }
            EventConferenceState.StartMeeting(eventActivityState = state, scheduledConference = this, eventType = calendarEvent.eventType)
        }

        else -> {
            val state = if (isActive) {
                EventActivityState.Active
            } else {
                EventActivityState.InActive
            }
            EventConferenceState.JoinMeeting(eventActivityState = state, scheduledConference = this, eventType = calendarEvent.eventType)
        }
    }
}
