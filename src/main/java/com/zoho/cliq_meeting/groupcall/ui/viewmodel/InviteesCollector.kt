/*
 * Logs each invitee list from a flow, stores it in the view model and may update the search flag.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class InviteesCollector(
    private val scope: CoroutineScope,
    private val model: StartMeetingViewModel
) : FlowCollector<List<User>> {
    override suspend fun emit(value: List<User>) {
        scope.meetingLogD("_getInviteesUseCase ${value.size} list $value")

        model.users = value
        // Only unfiltered lists set the flag, so 21 users enables search and 20 disables it.
        if (model.searchText.value.isEmpty()) {
            model.searchEnabled.value = (value.size) > 20
        }
    }
}
