/*
 * Sets the given team calendar popup visibility flag to false, with exactly the same body as the
 * cancel action.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.runtime.MutableState

internal class TeamCalendarPopupDismissOnSelect(
    private val showTeamCalendarPopupDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showTeamCalendarPopupDialog.value = false
    }
}
