/*
 * Navigates to the active speaker route; StartJoinGroupCallCollector calls it inside a
 * main-dispatcher context.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.navigation.NavController
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens

internal suspend fun navigateToActiveSpeakerScreen(navController: NavController) {
    navController.navigate(GroupCallScreens.ActiveSpeakerScreen.route)
}
