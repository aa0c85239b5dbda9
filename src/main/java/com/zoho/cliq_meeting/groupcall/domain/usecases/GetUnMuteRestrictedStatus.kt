/*
 * Returns the repository's unMuteRestrictedStatus flow on each invoke, or null if
 * meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetUnMuteRestrictedStatus(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Boolean>? =meetingRepository?.unMuteRestrictedStatus
}
