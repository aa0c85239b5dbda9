/*
 * Action with no arguments that clears focus, then navigates to the permissions screen route.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens

internal class OpenPermissionsAction(
    private val focusManager: FocusManager,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared before navigating, so no field on the current screen keeps focus when
        // the screen changes.
        focusManager.clearFocus()
        navController.navigate(GroupCallScreens.PermissionsScreen.route)
    }
}
