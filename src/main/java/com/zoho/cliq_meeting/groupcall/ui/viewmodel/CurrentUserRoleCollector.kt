/*
 * Two collectors forward the current user's role into ActiveSpeakerViewModel or
 * ParticipantsListUIViewModel. Both log every emission through the supplied scope. They store a
 * role only when it is non-null, so a null emission keeps the last role rather than clearing it.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentUserRoleCollector(
    private val scope: CoroutineScope,
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<Role?> {

    override suspend fun emit(value: Role?) {
        // The log comes first, so null roles are recorded even though they are not stored.
        scope.meetingLogD("_getCurrentUserRoleTypeUseCase $value")
        // A null emission keeps the previously stored role.
        if (value != null) viewModel.currentUserRole.value = value
    }
}

/**
 * Collects current user role from [ParticipantsListUIViewModel._getCurrentUserRoleTypeUseCase]
 * and forwards each emission to [ParticipantsListUIViewModel.currentUserRole].
 */

internal class ParticipantsListCurrentUserRoleCollector(
    private val scope: CoroutineScope,
    private val viewModel: ParticipantsListUIViewModel
) : FlowCollector<Role?> {
    override suspend fun emit(value: Role?) {
        // The log runs before the null filter, the same as in the other collector.
        scope.meetingLogD("_getCurrentUserRoleTypeUseCase " + value)
        if (value != null) viewModel.currentUserRole.value = value
    }
}
