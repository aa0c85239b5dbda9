/*
 * Click handler that passes the id of the participant currently held in the shared reference to
 * the view model's host assignment, then closes the action sheet in a coroutine.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class AssignAsHostAction (private val participantsListUIViewModel: ParticipantsListUIViewModel,
   private val clickedParticipant:Ref.ObjectRef<MutableState<MeetingParticipant>>,
   private val scope:kotlinx.coroutines.CoroutineScope,
   private val userActionSheetState : ModalBottomSheetState) : ()->Unit {

    override fun invoke() {
        // The participant is read through the reference on each click, so the handler follows
        // whichever entry was clicked last.
        participantsListUIViewModel.assignAsHost( clickedParticipant.element.value.id)
        scope.launch { userActionSheetState.hide() }
    }
}
