package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope

internal suspend fun AddAsDeviceViewModel.collectCurrentMemberType(scope: CoroutineScope) {
    // A null flow returns at once; each type is logged, then stored.
    _getCurrentUserMemberTypeUseCase.invoke()?.collect {
        scope.meetingLogD("_getCurrentUserMemberTypeUseCase $it")
        currentMemberType.value = it
    }
}
