/*
 * Stores each emitted Bluetooth device name in the view model, turning null into an empty string.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class BluetoothDeviceCollector(
    private val model: StartMeetingViewModel
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        model.bluetoothDevice.value = value ?: ""
    }
}
