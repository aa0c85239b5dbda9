/*
 * A no-argument callback that hides the edit-recurrence popup by setting its shared state to
 * false.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState

internal class HideEditRecurrencePopup(
    private val showEditRecurrenceEventPopup: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showEditRecurrenceEventPopup.value = false
    }

}
