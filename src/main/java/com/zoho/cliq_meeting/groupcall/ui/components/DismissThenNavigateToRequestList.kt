/*
 * Suspends until the caller's dismiss step finishes, then opens the request-list screen through
 * the given navigation controller.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.dismissThenNavigateToRequestList(
    dismiss: suspend CoroutineScope.() -> Unit,
    navController: NavHostController
) {
    dismiss()
    // Navigation runs on the main dispatcher, whatever dispatcher the calling coroutine uses.
    withContext(Dispatchers.Main) {
        navController.navigate(GroupCallScreens.RequestListScreen.route)
    }
}
