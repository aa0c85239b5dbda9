/*
 * Only sets the caller's MutableState flag to true; this class never sets it to false.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState

class ShowNthOccurrenceDayDialogAction(private val showNthOccurrenceDayDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showNthOccurrenceDayDialog.value = true
    }

}
