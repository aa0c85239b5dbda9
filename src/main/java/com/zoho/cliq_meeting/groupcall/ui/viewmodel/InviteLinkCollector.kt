/*
 * Copies each emitted string into the view model's inviteLink value, replacing the previous one.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class InviteLinkCollector(private val viewModel: ParticipantsListUIViewModel):FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.inviteLink.value = value
    }
}
