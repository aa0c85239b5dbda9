/*
 * Suspends and returns the flow from the repository's unMuteRestrictButtonState call, or null when
 * no repository is set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetUnMuteRestrictButtonState(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke():Flow<Boolean>? =meetingRepository?.unMuteRestrictButtonState()
}
