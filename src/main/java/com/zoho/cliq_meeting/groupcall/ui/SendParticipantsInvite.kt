/*
 * Sends the view model's participant invites, then leaves the screen by popping the navigation
 * back stack on the main dispatcher.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.navigation.NavController

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddParticipantsScreenViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Extension function on CoroutineScope to handle sending invites and navigation.
 */
fun CoroutineScope.sendParticipantsInviteAndNavigate(
    viewModel: AddParticipantsScreenViewModel,
    navController: NavController
) {
    viewModel.sendParticipantsInvite()
    // NavController needs the main thread. The pop is launched only after sendParticipantsInvite
    // returns, and this function does not wait for it.
    launch(Dispatchers.Main) {
        navController.popBackStack()
    }
}
