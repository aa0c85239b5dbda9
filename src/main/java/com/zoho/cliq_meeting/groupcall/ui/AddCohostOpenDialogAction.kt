/*
 * Makes a click callback that opens a dialog by setting its flag.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState

internal fun AddCohostOpenDialogAction(openDialog: MutableState<Boolean>): () -> Unit = {
    openDialog.value=true
}
