/*
 * Closes the location text dialog by setting its shared visibility flag to false, leaving the
 * location unchanged.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.runtime.MutableState

internal class LocationTextDismissAction(
    private val showLocationTextDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showLocationTextDialog.value = false
    }
}
