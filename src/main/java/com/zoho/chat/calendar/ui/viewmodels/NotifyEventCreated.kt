/*
 * Announces a newly created event by posting a success toast and then passing the event's identity
 * fields to the success callback.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.chat.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.domain.entities.EventIdentity
import com.zoho.cliq.chatclient.utils.Event

internal suspend fun EventCreateOrUpdateViewModel.notifyEventCreated(
    onSuccess: (String, String, String?, Boolean, Boolean) -> Unit,
    identity: EventIdentity
) {
    // The value is posted rather than set, so this can run off the main thread.
    _toastNotifierOld.postValue(
        Event(UiText.StringResource(R.string.event_created_successfully))
    )
    // The last argument is always false here, while the edit path fills this slot with its remote
    // flag.
    onSuccess.invoke(
        identity.eventId,
        identity.calendarId,
        identity.recurrenceId,
        identity.breakEvent,
        false
    )
}
