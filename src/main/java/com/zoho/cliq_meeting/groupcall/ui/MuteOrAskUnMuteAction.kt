/*
 * Click handler that calls the view model's mute-or-ask-unmute with true for the participant
 * currently in the shared reference, then closes the action sheet in a coroutine.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class MuteOrAskUnMuteAction(
    private val participantsListUIViewModel: ParticipantsListUIViewModel,
    private val clickedParticipant: Ref.ObjectRef<MutableState<MeetingParticipant>>,
    private val scope:kotlinx.coroutines.CoroutineScope,
    private val userActionSheetState : ModalBottomSheetState) : ()->Unit {
    override fun invoke() {
        // The id is read at click time, not stored at construction, so the latest clicked
        // participant is used.
        participantsListUIViewModel.muteOrAskUnMute(true,clickedParticipant.element.value.id)
        scope.launch { userActionSheetState.hide() }

    }
}
