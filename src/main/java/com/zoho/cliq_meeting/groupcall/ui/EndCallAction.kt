/*
 * Decides how an end-call request proceeds. EndCallAction either shows a confirmation bottom sheet
 * or ends the call at once. ParticipantsListEndCallAction ends the call through the participants
 * list view model without any check.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class EndCallAction(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val showEndCallSheet: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A host with other participants is asked first; everyone else leaves directly
        if (activeSpeakersViewModel.activeParticipantsCount.value >= 1 &&
            activeSpeakersViewModel.currentUserRole.value == Role.HOST
        ) {
            // The scrim flag is set before the sheet's show() starts suspending.
            activeSpeakersViewModel.showScrim.value = true
            // withContext suspends here until ShowEndCallSheetAction returns, and runs it with the
            // given scope's context.
            withContext(scope.coroutineContext, ShowEndCallSheetAction(showEndCallSheet))
        } else {
            activeSpeakersViewModel.endCall()
        }
    }
}


class ParticipantsListEndCallAction(
    private val viewModel: ParticipantsListUIViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.endCall()
    }
}
