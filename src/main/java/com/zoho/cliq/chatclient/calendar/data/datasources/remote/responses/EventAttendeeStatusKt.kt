/*
 * Maps attendee status strings to the app's status types. The JVM class name is fixed here so Java
 * callers see EventAttendeeStatusKt. getAttendeeStatus accepts either the EventAttendeeStatus
 * string or the matching AttendeeStatus value. getEventInviteAttendanceState accepts only the
 * EventAttendeeStatus strings.
 */
@file:JvmName("EventAttendeeStatusKt")

package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState

/**
 * Example: TENTATIVE gives AttendeeStatus.TENTATIVE, while NEEDS-ACTION has no branch and falls to
 * YET_TO_RESPOND.
 */
fun getAttendeeStatus(status: String): AttendeeStatus{
    return when(status){
        EventAttendeeStatus.ACCEPTED, AttendeeStatus.ACCEPTED.value -> {
            AttendeeStatus.ACCEPTED
        }
        EventAttendeeStatus.MIGHT_ATTEND, AttendeeStatus.TENTATIVE.value -> {
            AttendeeStatus.TENTATIVE
        }
        EventAttendeeStatus.DECLINED, AttendeeStatus.DECLINED.value -> {
            AttendeeStatus.DECLINED
        }
        else -> {
            AttendeeStatus.YET_TO_RESPOND
        }
    }
}

/**
 * Matching is case-sensitive, so a lowercase accepted maps to NeedsAction.
 */
fun getEventInviteAttendanceState(status: String): EventInviteAttendanceState {
    return when(status){
        EventAttendeeStatus.ACCEPTED -> {
            EventInviteAttendanceState.Accepted()
        }
        EventAttendeeStatus.MIGHT_ATTEND -> {
            EventInviteAttendanceState.MightAttend()
        }
        EventAttendeeStatus.DECLINED -> {
            EventInviteAttendanceState.Declined()
        }
        else -> {
            EventInviteAttendanceState.NeedsAction()
        }
    }
}
