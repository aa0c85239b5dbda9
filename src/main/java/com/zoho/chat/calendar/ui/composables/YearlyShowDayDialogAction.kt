/*
 * Sets the supplied MutableState flag to true each time it is invoked.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState

class YearlyShowDayDialogAction(private val showDayDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showDayDialog.value = true
    }

}
