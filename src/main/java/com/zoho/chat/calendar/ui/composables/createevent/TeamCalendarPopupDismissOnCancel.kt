/*
 * Sets the shared team calendar popup visibility flag to false, hiding the popup; nothing else
 * changes.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.runtime.MutableState

internal class TeamCalendarPopupDismissOnCancel(
    private val showTeamCalendarPopupDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showTeamCalendarPopupDialog.value = false
    }
}
