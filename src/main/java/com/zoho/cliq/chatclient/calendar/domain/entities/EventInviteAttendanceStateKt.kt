/*
 * Converts attendance states into the AttendeeStatus response values and tells whether a reply has
 * been chosen.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.AttendeeStatus

/**
 * Accepted, Declined and MightAttend map to ACCEPTED, DECLINED and TENTATIVE, and NeedsAction
 * reaches else to become YET_TO_RESPOND.
 */
fun EventInviteAttendanceState.getAttendeeStatus(): AttendeeStatus {
    return when(this){
        is EventInviteAttendanceState.Accepted -> {
            AttendeeStatus.ACCEPTED
        }
        is EventInviteAttendanceState.Declined -> {
            AttendeeStatus.DECLINED
        }
        is EventInviteAttendanceState.MightAttend -> {
            AttendeeStatus.TENTATIVE
        }
        else -> {
            AttendeeStatus.YET_TO_RESPOND
        }
    }
}

/**
 * True for exactly the three explicitly mapped states above, so NeedsAction gives false.
 */
fun EventInviteAttendanceState.isSelectedState() = this is EventInviteAttendanceState.Accepted ||
        this is EventInviteAttendanceState.Declined ||
        this is EventInviteAttendanceState.MightAttend
