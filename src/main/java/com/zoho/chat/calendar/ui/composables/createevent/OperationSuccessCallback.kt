/*
 * Adapter that forwards the five success values of a submit to the wrapped handler.
 */
package com.zoho.chat.calendar.ui.composables.createevent

internal class OperationSuccessCallback(
    private val onOperationSuccess: (
        String,
        String,
        String?,
        Boolean,
        Boolean
    ) -> Unit
) : (String, String, String?, Boolean, Boolean) -> Unit {
    override fun invoke(
        eventId: String,
        calendarId: String,
        event: String?,
        reminder_minutes: Boolean,
        isOnlineConference: Boolean
    ) {
        // Arguments are passed by position, and the two String ids share a type, so swapping them
        // would still compile.
        onOperationSuccess.invoke(eventId, calendarId, event, reminder_minutes, isOnlineConference)
    }
}
