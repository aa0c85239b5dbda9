/*
 * Dismisses the Bluetooth dialog by setting the shared Compose state flag that controls it to
 * false.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState

internal class HideBluetoothDialogAction(private val showBluetoothDialog: MutableState<Boolean>) : ()-> Unit{
    override fun invoke() {
        showBluetoothDialog.value = false
    }
}
