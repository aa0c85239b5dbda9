/*
 * Declares, module-internally, what a chat view supplies for calendar event messages: syncing an
 * event for a message, a per-chat host-header choice, a nullable in-progress attendance state, and
 * the attendance and view selections.
 */
package com.zoho.chat.chatview.listeners

import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState

internal interface CalendarEventUiDelegate {
    fun syncCalendarEventInTaz(msgUid: String, eventId: String)
    fun shouldIncludeEventHostHeaderInCard(chatId: String): Boolean
    fun getProgressingEventInviteAttendingStatus(eventId: String): EventInviteAttendanceState?
    fun onEventAttendanceStatusSelected(eventId: String, calendarId: String, calendarUID: String, organizer: String, status: String, msgUid: String)
    fun onViewCalendarEventSelected(eventId: String, calendarId: String, calendarUID: String, recurrenceId: String?)
}
