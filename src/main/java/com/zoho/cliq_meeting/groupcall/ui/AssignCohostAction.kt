/*
 * Click handler that calls the view model's co-host toggle with true, where RemoveCohostAction
 * passes false, for the participant currently in the shared reference, then closes the action
 * sheet.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class AssignCohostAction(
    private val participantsListUIViewModel: ParticipantsListUIViewModel,
    private val clickedParticipant:Ref.ObjectRef<MutableState<MeetingParticipant>>,
    private val scope:kotlinx.coroutines.CoroutineScope,
    private val userActionSheetState : ModalBottomSheetState) : ()->Unit {
    override fun invoke() {
        participantsListUIViewModel.assignOrRemoveCohost(true,clickedParticipant.element.value.id)
        // hide suspends, so it is launched in the scope, and invoke returns before the sheet has
        // finished closing.
        scope.launch { userActionSheetState.hide() }
    }

}
