/*
 * Calls CliqMeeting.registerBluetooth once, when this composable enters composition, not on each
 * recomposition.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.zoho.cliq_meeting.CliqMeeting

@Composable
fun registerBluetoothOnStart() {
    LaunchedEffect(Unit) {
        CliqMeeting.registerBluetooth()
    }
}
