/*
 * Sets the given MutableState flag to true, so Compose readers of that state recompose.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState

class ShowDayDialogAction(private val showDayDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showDayDialog.value = true
    }

}
