/*
 * Passes an edited event's identity fields and its remote flag to the success callback. Unlike the
 * creation path, it posts no toast.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.calendar.domain.entities.EventEditResult

internal suspend fun EventCreateOrUpdateViewModel.notifyEventEdited(
    onSuccess: (String, String, String?, Boolean, Boolean) -> Unit,
    result: EventEditResult
) {
    onSuccess.invoke(
        result.eventIdentity.eventId,
        result.eventIdentity.calendarId,
        result.eventIdentity.recurrenceId,
        result.eventIdentity.breakEvent,
        result.remote
    )
}
