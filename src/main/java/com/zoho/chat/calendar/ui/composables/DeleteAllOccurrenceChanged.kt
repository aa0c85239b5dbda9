/*
 * A one-argument callback that writes each new value into the shared delete-all-occurrences state.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState

internal class DeleteAllOccurrenceChanged(
    private val deleteAllOccurrenceChecked: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(newState: Boolean) {
        deleteAllOccurrenceChecked.value = newState
    }
}
