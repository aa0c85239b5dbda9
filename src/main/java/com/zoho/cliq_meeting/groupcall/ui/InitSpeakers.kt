/*
 * Calls init with the navigation controller once, when this composable enters composition; because
 * the key is Unit, a different navController passed later is ignored.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

@Composable
fun InitSpeakers(activeSpeakersViewModel: ActiveSpeakerViewModel, navController: NavHostController) {
    LaunchedEffect(Unit) {
        activeSpeakersViewModel.init(navController)
    }
}
