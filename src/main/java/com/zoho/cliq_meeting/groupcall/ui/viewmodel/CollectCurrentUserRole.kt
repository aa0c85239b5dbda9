package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectCurrentUserRole(
    viewModel: ActiveSpeakerViewModel
) {
    // A null flow skips collection; otherwise this suspends until the flow completes.
    viewModel._getCurrentUserRoleTypeUseCase()?.collect(
        CurrentUserRoleCollector(this, viewModel)
    )
}
