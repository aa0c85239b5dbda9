/*
 * Acts as a no-argument callback that closes the top bar's more-options menu and then navigates to
 * the permissions route.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens

class NavigateToPermissionsAction(
    private val showTopBarMoreOption: MutableState<Boolean>,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navigateToPermissions()
    }

    private fun navigateToPermissions() {
        // The shared flag is cleared before navigating, so the dropdown is dismissed as part of
        // the same action.
        showTopBarMoreOption.value = false
        navController.navigate(route = GroupCallScreens.PermissionsScreen.route)
    }
}
