/*
 * Starts current-role collection for two view models. Each call suspends until its role flow
 * completes, and returns at once when the use case yields null instead of a flow.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectCurrentUserRole(
    viewModel: ActiveSpeakerViewModel
) {
    // The receiving scope is handed to the collector only so it can log each emission.
    viewModel._getCurrentUserRoleTypeUseCase()?.collect(
        CurrentUserRoleCollector(this, viewModel)
    )
}

/**
 * Collects current user role from [_getCurrentUserRoleTypeUseCase] and forwards each emission
 * to [ParticipantsListUIViewModel.currentUserRole].
 */
internal suspend fun ParticipantsListUIViewModel.collectCurrentUserRole(scope: CoroutineScope) {
    // The scope parameter plays the same logging-only role as the receiver scope above.
    _getCurrentUserRoleTypeUseCase.invoke()?.collect(ParticipantsListCurrentUserRoleCollector(scope, this))
}
