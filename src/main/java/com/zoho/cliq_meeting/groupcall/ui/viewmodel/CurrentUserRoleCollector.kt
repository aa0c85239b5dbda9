package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentUserRoleCollector(
    private val scope: CoroutineScope,
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<Role> {

    /**
     * Logs every role, including repeats, before storing it in currentUserRole, so the latest
     * emission wins.
     */
    override suspend fun emit(value: Role) {
        meetingLogD(scope, "_getCurrentUserRoleTypeUseCase $value")
        viewModel.currentUserRole.value = value
    }
}
