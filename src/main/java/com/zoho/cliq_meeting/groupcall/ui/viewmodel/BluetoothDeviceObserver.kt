/*
 * Feeds the Bluetooth device use case's flow into a BluetoothDeviceCollector; a null flow is
 * skipped.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

class BluetoothDeviceObserver(
    private val model: StartMeetingViewModel
) {
    suspend fun run() {
        model._getBluetoothDeviceUseCase.invoke()?.collect(BluetoothDeviceCollector(model))
    }
}
