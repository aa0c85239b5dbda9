/*
 * A suspending action that asks the view model to delete the event, passing the current
 * all-occurrences choice, and navigates back only when deletion succeeds.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState

import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel

import kotlinx.coroutines.CoroutineScope

internal class DeleteEventAction(
    private val eventsViewModel: EventDetailsViewModel,
    private val deleteAllOccurrenceChecked: MutableState<Boolean>,
    private val onNavigationIconClick: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isDeleted = eventsViewModel.deleteEvent(deleteAllOccurrenceChecked.value)
        // When deletion returns false, nothing else happens and the screen stays open.
        if (isDeleted) {
            onNavigationIconClick()
        }
    }

}
