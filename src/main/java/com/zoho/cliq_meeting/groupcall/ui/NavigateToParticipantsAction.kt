/*
 * Turns navigation to the participant list screen into a no-argument action bound to one
 * navigation controller.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens

class NavigateToParticipantsAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Each call navigates to the route again.
        navController.navigate(GroupCallScreens.ParticipantListScreen.route)
    }

}
