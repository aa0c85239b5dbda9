/*
 * A no-argument callback that flips the shared delete-all-occurrences flag each time it is called.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState

internal class ToggleDeleteAllOccurrence(
    private val deleteAllOccurrenceChecked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        deleteAllOccurrenceChecked.value = !deleteAllOccurrenceChecked.value
    }
}
