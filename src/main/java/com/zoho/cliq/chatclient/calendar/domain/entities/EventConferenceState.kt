/*
 * Pairs a conference button kind, join or start, with the event's activity state, its scheduled
 * conference if any, and its event type. The subclass chosen is the only difference between the
 * two, and getButtonDisplayText reads it to pick a label.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.ScheduledConference

sealed class EventConferenceState(
    val eventActivityState: EventActivityState,
    val scheduledConference: ScheduledConference?,
    val eventType: EventType,
) {
    /**
     * Both subclasses pass their arguments to the base unchanged, and scheduledConference may be
     * null.
     */
    class JoinMeeting(eventActivityState: EventActivityState,
                      scheduledConference: ScheduledConference?, eventType: EventType,) : com.zoho.cliq.chatclient.calendar.domain.entities.EventConferenceState(eventActivityState,scheduledConference, eventType)
    class StartMeeting(eventActivityState: EventActivityState,
                       scheduledConference: ScheduledConference?,
                       eventType: EventType,) : com.zoho.cliq.chatclient.calendar.domain.entities.EventConferenceState(eventActivityState, scheduledConference, eventType)
}
