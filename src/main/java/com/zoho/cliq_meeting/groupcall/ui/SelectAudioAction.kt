/*
 * Sets the scrim flag, then either shows the Bluetooth permission dialog or opens the audio
 * selection sheet from the given scope. The CoroutineContext argument is not read.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zoho.cliq_meeting.groupcall.ui

import android.os.Build

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectAudioAction(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val bluetoothPermissionState: PermissionState,
    private val showBluetoothPermDialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val selectAudioSheetState: ModalBottomSheetState
) : (CoroutineContext) -> Unit {
    override fun invoke(context: CoroutineContext) {
        activeSpeakersViewModel.showScrim.value = true
        // The dialog shows only when all three hold: permission not granted, API level 31 (S) or
        // higher, and device Bluetooth on. For example, on API 30 with permission denied, the
        // sheet still opens.
        if (!bluetoothPermissionState.status.isGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && activeSpeakersViewModel.isDeviceBluetoothOn()
        ) {
            showBluetoothPermDialog.value = true
        } else {
            // show() is a suspend call, so it runs in a coroutine launched from scope.
            scope.launch {
                selectAudioSheetState.show()
            }
        }
    }
}
