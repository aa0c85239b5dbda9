/*
 * Closes the top bar's more-options menu, then navigates to the request list screen by its route;
 * fits anywhere a no-argument click callback is expected.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens

internal class OpenRequestListAction(

    private val showTopBarMoreOption: MutableState<Boolean>,

    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        showTopBarMoreOption.value = false
        navController.navigate(GroupCallScreens.RequestListScreen.route)
    }
}
