/*
 * Navigates to the grid view route; the safe call does nothing while navController is null.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens

internal fun ActiveSpeakerViewModel.navigateToGridView() {
    navController?.navigate(route = GroupCallScreens.GridViewScreen.route)
}
