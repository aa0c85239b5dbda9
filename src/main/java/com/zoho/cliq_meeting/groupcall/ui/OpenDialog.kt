/*
 * Callback that opens a dialog by setting the shared flag to true.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState

class OpenDialog(private val openDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDialog.value = true
    }
}
