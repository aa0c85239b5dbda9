/*
 * Copies CliqMeeting's current Bluetooth on/off state into the view model's isDeviceBluetoothOn
 * value.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

internal class BluetoothStateUpdater(private val viewModel: StartMeetingViewModel) {

    fun update() {
        viewModel.isDeviceBluetoothOn.value = CliqMeeting.isBluetoothTurnedOn()
    }
}
