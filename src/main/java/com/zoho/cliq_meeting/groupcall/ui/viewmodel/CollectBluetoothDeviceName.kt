/*
 * Feeds the view model's Bluetooth device flow into the name collector; a null flow returns at
 * once.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal suspend fun collectBluetoothDeviceName(
    viewModel: ActiveSpeakerViewModel
) {
    viewModel._getBluetoothDevice()?.collect(
        BluetoothDeviceNameCollector(viewModel)
    )
}
