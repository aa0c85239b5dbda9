/*
 * Feeds the current user's member type from the use case's flow into the view models, suspending
 * while the flow emits.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope

internal suspend fun AddAsDeviceViewModel.collectCurrentMemberType(scope: CoroutineScope) {
    // If the use case returns no flow, the safe call skips collecting and the function returns at
    // once.
    _getCurrentUserMemberTypeUseCase.invoke()?.collect {
        scope.meetingLogD("_getCurrentUserMemberTypeUseCase $it")
        // Null emissions are skipped, so the last non-null member type stays in place.
        if (it != null) currentMemberType.value = it
    }
}

/**
 * Collects current user member type from [_getCurrentUserMemberTypeUseCase] and forwards each
 * emission to [currentMemberType].
 */
internal suspend fun ParticipantsListUIViewModel.collectCurrentMemberType(scope: CoroutineScope) {
    _getCurrentUserMemberTypeUseCase.invoke()?.collect(ParticipantsListCurrentMemberTypeCollector(scope, this))
}
