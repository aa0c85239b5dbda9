/*
 * Copies each invite link the use case emits into the view model's inviteLink state.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

class InviteLinkLoader(private val viewModel: ActiveSpeakerViewModel) {

    suspend fun load() {
        viewModel._getInviteLinkUseCase.invoke()?.collect {
            viewModel.inviteLink.value = it
        }
    }
}
