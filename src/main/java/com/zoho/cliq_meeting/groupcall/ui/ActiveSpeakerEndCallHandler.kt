/*
 * Decides what ending the active-speaker call does: it dismisses the remote recording dialog, then
 * either shows the end-call bottom sheet or ends the call through the view model.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ActiveSpeakerEndCallHandler(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val showEndCallSheet: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activeSpeakersViewModel.dismissRemoteRecordingDialog()
        // Read once as a snapshot: a host with a count of 0 ends the call at once, while a count
        // of 1 or more opens the sheet.
        val activeParticipantsCount = activeSpeakersViewModel.activeParticipantsCount.value
        // A host with other participants still present is asked through the end-call sheet.
        if (activeParticipantsCount >= 1 && activeSpeakersViewModel.currentUserRole.value == Role.HOST) {
            withContext(scope.coroutineContext) {
                ActiveSpeakerEndCallSheetShow(showEndCallSheet).invoke(this)
            }
        } else activeSpeakersViewModel.endCall()
    }
}
