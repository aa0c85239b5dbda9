/*
 * Copies each Bluetooth device name from a flow into the view model, turning null into an empty
 * string.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class BluetoothDeviceNameCollector(
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        viewModel.bluetoothDeviceName.value = value ?: ""
    }
}
