/*
 * Click handler that calls the view model's co-host toggle with false, the opposite of
 * AssignCohostAction, for the participant currently in the shared reference, then closes the
 * action sheet.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class RemoveCohostAction (
    private val participantsListUIViewModel: ParticipantsListUIViewModel,
    private val clickedParticipant:Ref.ObjectRef<MutableState<MeetingParticipant>>,
    private val scope:kotlinx.coroutines.CoroutineScope,
    private val userActionSheetState : ModalBottomSheetState) : ()->Unit {
    override fun invoke() {
        participantsListUIViewModel.assignOrRemoveCohost(false,clickedParticipant.element.value.id)
        // The view model call has already been made when this coroutine is launched, so closing
        // the sheet cannot delay it.
        scope.launch { userActionSheetState.hide() }
    }

}
