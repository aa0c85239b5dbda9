/*
 * Click callback that sends a mute or ask-to-unmute request for the participant held in the shared
 * reference, then hides the user action sheet.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class MuteOrAskUnMuteClickListener(private val participantsListUIViewModel: ParticipantsListUIViewModel,
                                   private val clickedParticipant: Ref.ObjectRef<MutableState<MeetingParticipant>>, private val scope: CoroutineScope,
                                   private val userActionSheetState:ModalBottomSheetState) : () -> Unit{
    override fun invoke() {
        // The participant id is read when clicked, so it follows later writes to the reference; a
        // null element throws before the sheet is hidden.
        participantsListUIViewModel.muteOrAskUnMute(false, clickedParticipant.element!!.value.id)
        scope.launch {
            userActionSheetState.hide()
        }
    }
}
