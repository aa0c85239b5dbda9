/*
 * Builds domain attendees from remote attendee records. It merges each record with an optional
 * local contact and reduces the remote status to an attendance state.
 */
package com.zoho.cliq.chatclient.calendar.data.mappers

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Attendee
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.AttendeeStatus
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.getAttendeeStatus
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.status.domain.entities.Status

/**
 * Only ACCEPTED, DECLINED and TENTATIVE map to their own states. Every other AttendeeStatus value
 * falls back to NeedsAction.
 */
private fun getEventInviteState(attendeeState: AttendeeStatus) : EventInviteAttendanceState {
  return when (attendeeState) {
    AttendeeStatus.ACCEPTED -> EventInviteAttendanceState.Accepted()
    AttendeeStatus.DECLINED -> EventInviteAttendanceState.Declined()
    AttendeeStatus.TENTATIVE -> EventInviteAttendanceState.MightAttend()
    else -> EventInviteAttendanceState.NeedsAction()
  }
}
/**
 * Contact data wins where it is present, and remote fields fill in otherwise. zuid falls back to
 * email when id is null, status falls back to UNKNOWN and statusType to 1. email is set to null
 * whenever restrictEmail is true.
 */
fun Attendee.toDomainEntity(contact: Contact?, isHost: Boolean, restrictEmail: Boolean) =
    EventAttendee(
        displayName = contact?.displayName ?: this.name,
        zuid = this.id ?: this.email,
        status = contact?.status ?: Status.UNKNOWN,
        statusType = contact?.statusType ?: 1,
        department = contact?.department,
        designation = contact?.designation,
        email = if(restrictEmail) null else this.email,
        isHost = isHost,
        attendeeStatus = getEventInviteState(getAttendeeStatus(this.status))
    )
