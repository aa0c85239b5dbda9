package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Collects current user member type from [_getCurrentUserMemberTypeUseCase] and forwards each
 * emission to [currentMemberType].
 */
internal suspend fun ParticipantsListUIViewModel.collectCurrentMemberType(scope: CoroutineScope) {
    // The caller's scope reaches the collector only for logging. A null flow returns at once.
    _getCurrentUserMemberTypeUseCase.invoke()?.collect(CurrentMemberTypeCollector(scope, this))
}
