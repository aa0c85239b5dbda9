/*
 * Like the other dialog actions, calling it writes true into the supplied MutableState flag.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState

class YearlyShowNthOccurrenceDayDialogAction(private val showNthOccurrenceDayDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showNthOccurrenceDayDialog.value = true
    }

}
