/*
 * Pairs an event ID and calendar UID with a conference key and an optional scheduled host ID.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

data class MeetingEventsDetails(
    val eventId:String,
    val calendarUid:String,
    val scheduledHostId:String?,
    val conferenceSkey:String
)
