/*
 * Runs the invitee fetch use case and suspends until it returns; nothing is stored here.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

suspend fun ParticipantsListUIViewModel.fetchInvitees() {
    _fetchInviteesUseCase.invoke()
}
