/*
 * Hosts the group-call UI as one animated navigation graph whose starting screen is picked from
 * the entry view type string. A single StartMeetingViewModel is passed to the start-meeting,
 * co-host, speaker and device-consent screens, while the rest get only the nav controller. Every
 * screen receives the same controller, so moving between screens is done by the screens themselves
 * navigating by route. All transitions are switched off, so route changes swap screens at once.
 */
package com.zoho.cliq_meeting.groupcall.ui.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel
import com.zoho.cliq_meeting.groupcall.ui.StartMeetingScreenContainer
import com.zoho.cliq_meeting.groupcall.ui.StartMeetingScreenStep2BottomSheet
import com.zoho.cliq_meeting.groupcall.ui.AssignHostAndLeaveScreen
import com.zoho.cliq_meeting.groupcall.ui.PermissionsScreen
import com.zoho.cliq_meeting.groupcall.ui.AddCoHostScreen
import com.zoho.cliq_meeting.groupcall.ui.AddSpeakerScreen
import com.zoho.cliq_meeting.groupcall.ui.AddParticipantsScreen
import com.zoho.cliq_meeting.groupcall.ui.ActiveSpeakerScreenUI
import com.zoho.cliq_meeting.groupcall.ui.GridViewScreen
import com.zoho.cliq_meeting.groupcall.ui.ParticipantsListScreenUI
import com.zoho.cliq_meeting.groupcall.ui.IncomingCallScreen
import com.zoho.cliq_meeting.groupcall.ui.AddDeviceConsentScreen
import com.zoho.cliq_meeting.groupcall.ui.AddedAsDeviceScreen
import com.zoho.cliq_meeting.groupcall.ui.RequestListUI

/**
 * Builds the graph for one entry into the call window: viewType picks the first screen, and type
 * only matters when viewType is "CONNECTED". The opt-in annotations are needed because the called
 * screens and accompanist APIs are marked experimental.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
@ExperimentalPagerApi
@ExperimentalPermissionsApi
fun UINavigation(viewType: String, type: ConnectedViewType?) {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so recomposition
    // gets back the same object that the screens below share.
    val startMeetingViewModel = viewModel<StartMeetingViewModel>()
    // Written when the window enters with this viewType only: the screens may move it on (an
    // answered ring goes on as a join), and a recomposition must not undo that.
    remember(viewType) { startMeetingViewModel.viewType = viewType }
    // Remembered so the back stack survives recomposition instead of being reset to the start
    // route.
    val navController = rememberAnimatedNavController()
    // "INCOMING_JOIN", "JOIN" and "CREATECONSENT" all open the step-2 sheet, and any unlisted
    // string, including an empty one, falls to step 1; for example "CONNECTED" with type null
    // opens the active speaker screen.
    val route = when (viewType) {
        "INCOMING_JOIN" -> {
            GroupCallScreens.StartMeetingStep2Screen.route
        }
        "CONNECTED" -> {
            // Only ADDEDASDEVICE turns a connected entry aside; null or any other
            // ConnectedViewType goes to the active speaker view.
            if(type == ConnectedViewType.ADDEDASDEVICE){
                GroupCallScreens.AddedAsAudioScreen.route
            }else{
            GroupCallScreens.ActiveSpeakerScreen.route
            }
        }
        "INCOMING" -> {
            GroupCallScreens.IncomingScreen.route
        }
        "JOIN" -> {
            GroupCallScreens.StartMeetingStep2Screen.route
        }
        "ADDDEVICE" -> {
            GroupCallScreens.AddDeviceConsentScreen.route
        }
        "CREATECONSENT" -> {
            GroupCallScreens.StartMeetingStep2Screen.route
        }
        else -> {
            GroupCallScreens.StartMeetingStep1Screen.route
        }
    }
    // The four lambdas return None for forward and back moves alike, so no screen animates in or
    // out.
    AnimatedNavHost(
        navController = navController,
        startDestination = route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }) {
        // Step 1 and step 2 get the same view model instance, so values one sets are readable by
        // the other after navigating.
        composable(GroupCallScreens.StartMeetingStep1Screen.route) {
            StartMeetingScreenContainer(navController, startMeetingViewModel)
        }
        composable(GroupCallScreens.StartMeetingStep2Screen.route) {
            StartMeetingScreenStep2BottomSheet(navController, startMeetingViewModel)
        }
        // This screen, and the permissions, co-host, speaker, participants, grid, list and request
        // screens, is never a start route, so it is reached only by another screen navigating with
        // this controller.
        composable(GroupCallScreens.AssignHostAndLeaveScreen.route) {
            AssignHostAndLeaveScreen(navController)
        }
        composable(GroupCallScreens.PermissionsScreen.route) {
            PermissionsScreen(navController)
        }
        composable(GroupCallScreens.AddCoHostScreen.route) {
            AddCoHostScreen(navController, startMeetingViewModel)
        }
        composable(GroupCallScreens.AddSpeakerScreen.route) {
            AddSpeakerScreen(navController, startMeetingViewModel)
        }
        composable(GroupCallScreens.AddParticipantsScreen.route) {
            AddParticipantsScreen(navController)
        }
        composable(GroupCallScreens.ActiveSpeakerScreen.route) {
            ActiveSpeakerScreenUI(navController)
        }
        composable(GroupCallScreens.GridViewScreen.route) {
            GridViewScreen(navController)
        }
        composable(GroupCallScreens.ParticipantListScreen.route) {
            ParticipantsListScreenUI(navController)
        }
        composable(GroupCallScreens.IncomingScreen.route) {
            IncomingCallScreen(navController)
        }
        composable(GroupCallScreens.AddDeviceConsentScreen.route) {
            AddDeviceConsentScreen(navController, startMeetingViewModel)
        }
        // The AddedAsAudioScreen route renders AddedAsDeviceScreen; it is the start for a
        // connected entry of type ADDEDASDEVICE.
        composable(GroupCallScreens.AddedAsAudioScreen.route) {
            AddedAsDeviceScreen(navController)
        }
        // Gets only the controller, so any request data it shows comes from outside this graph.
        composable(GroupCallScreens.RequestListScreen.route){
            RequestListUI(navController)
        }
    }
}
