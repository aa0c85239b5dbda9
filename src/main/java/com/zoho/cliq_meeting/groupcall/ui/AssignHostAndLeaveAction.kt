/*
 * Navigates to the assign-host-and-leave screen, then hides the end-call bottom sheet; it can be
 * passed wherever a function of a coroutine context is expected.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class AssignHostAndLeaveAction(
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val showEndCallSheet: ModalBottomSheetState
): (CoroutineContext) -> Unit {
    override fun invoke(context: CoroutineContext) {
        navController.navigate(GroupCallScreens.AssignHostAndLeaveScreen.route)
        // hide() suspends while the sheet animates, so it runs in a launched coroutine.
        scope.launch { showEndCallSheet.hide()}
    }
}
