/*
 * A Contact that takes part in a calendar event, adding a host flag and the invite response.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.status.domain.entities.Status

/**
 * Passes its fields to Contact by position in a different order than declared here (zuid before
 * displayName, email before statusMessage); isHost defaults to false, while attendeeStatus must
 * always be given.
 */
class EventAttendee(
    displayName: String,
    zuid: String,
    status: Status,
    statusType: Int,
    statusMessage: String? = null,
    email: String? = null,
    department : String? = null,
    designation : String? = null,
    val isHost: Boolean = false,
    val attendeeStatus : EventInviteAttendanceState,
) : Contact(zuid,displayName,status,statusType,email,statusMessage,department,designation)
