/*
 * Sends the navigation controller to the added-as-audio screen route whenever run is called.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.navigation.NavController
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens

class AddAsDeviceNavigation(
    private val navController: NavController
) {
    fun run() {
        navController.navigate(GroupCallScreens.AddedAsAudioScreen.route)
    }
}
