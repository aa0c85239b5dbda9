package com.zoho.chat.calendar.ui.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.findNavController
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.composables.createevent.EventParticipantBottomSheet
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ui.composables.cliqColors

/**
 * Chooses to whom the event is assigned: individual users or a chat. The choice goes to the view
 * model of the create/edit graph, which then rebuilds the participant field from it, and the screen
 * closes. As in the participant type sheet, 1 stands for users and 2 for a chat.
 */
@Composable
internal fun EventAssignToScreen(modifier: Modifier = Modifier) {
    val navController = LocalView.current.findNavController()
    val graphEntry = remember(navController) { navController.getBackStackEntry(R.id.createOrEditGraph) }
    val viewModel: EventCreateOrUpdateViewModel = hiltViewModel(graphEntry)
    EventParticipantBottomSheet(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.cliqColors.surface.white3),
        onOptionSelected = { type ->
            viewModel.selectedAssignedType.value = type
            viewModel.updateEventParticipantSelectionFromField()
            navController.navigateUp()
        }
    )
}
