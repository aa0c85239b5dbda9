/*
 * Hands a NavController to the view model when invoked, replacing any controller it held before.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.navigation.NavController

internal class NavControllerJob(private val viewModel: ParticipantsListUIViewModel, private val navController: NavController) {
    operator fun invoke(){
        viewModel.navController = navController
    }
}
