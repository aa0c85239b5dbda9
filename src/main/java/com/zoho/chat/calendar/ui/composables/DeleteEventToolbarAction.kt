/*
 * Delete toolbar handler: ignores the tap position and only raises the shared flag that shows the
 * delete dialog.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class DeleteEventToolbarAction(
    private val showDeleteDialog: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showDeleteDialog.value = true
    }
}
