/*
 * Forwards each Boolean it receives to updateExternalJoinCheckBox on the view model, serving as a
 * one-argument callback for the external-join checkbox.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

internal class ParticipantsListScreenUIExternalJoinCheckBoxLambda(
    private val participantsListUIViewModel: ParticipantsListUIViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        participantsListUIViewModel.updateExternalJoinCheckBox(p1)
    }
}
