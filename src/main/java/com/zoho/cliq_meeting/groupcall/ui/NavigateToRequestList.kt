/*
 * Wraps a navigation controller in a no-argument callback that navigates to the request list route
 * each time it is invoked.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.navigation.NavHostController

import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens

/**
 * Navigates to request list screen
 */
private class NavigateToRequestList(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(GroupCallScreens.RequestListScreen.route)
    }
}
