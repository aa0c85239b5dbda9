/*
 * Stores the given navigation host controller in the view model's navController property when
 * initialize is called.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.navigation.NavHostController

class NavControllerInitializer(
    private val viewModel: ActiveSpeakerViewModel,
    private val navController: NavHostController
) {

    suspend fun initialize() {
        viewModel.navController = navController
    }
}
