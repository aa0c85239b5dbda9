/*
 * Mirrors the repository's added-as-device mic status into micMuted while the flow emits.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope

internal suspend fun AddAsDeviceViewModel.collectMicStatus(scope: CoroutineScope) {
    CliqMeeting.meetingRepository?.addedAsDeviceMicStatus?.collect {
        scope.meetingLogD("_getMicStatusUseCase $it")
        // The status is inverted, so an emitted true leaves micMuted false.
        micMuted.value = !it
    }
}
