/*
 * Click action for the Bluetooth dialog: it closes the dialog and then launches the Bluetooth
 * permission request.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState

import com.google.accompanist.permissions.PermissionState

internal class BluetoothPermissionRequestAction(
    private val showBluetoothDialog: MutableState<Boolean>,
    private val bluetoothPermissionState: PermissionState,
) : Function0<Unit> {
    override fun invoke() {
        // The dialog flag is cleared before the request is launched, so the dialog stays closed
        // whatever the user answers.
        showBluetoothDialog.value = false
        bluetoothPermissionState.launchPermissionRequest()
    }
}
