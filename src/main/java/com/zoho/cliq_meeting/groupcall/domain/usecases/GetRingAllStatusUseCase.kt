/*
 * Suspends to return the repository's ring-all status flow; the result is null while
 * meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetRingAllStatusUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke():Flow<Boolean>? =meetingRepository?.getRingAllStatusFlow()
}
