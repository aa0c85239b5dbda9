/*
 * Suspends to fetch the repository's spotlight user list flow and returns null when
 * meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetSpotlightUsersUseCase(var meetingRepository: BaseMeetingRepository?) {
    /**
     * The annotation declares ZohoCallsException to Java callers only, because Kotlin does not
     * force callers to catch it.
     */
    @Throws(ZohoCallsException::class)
    suspend operator fun invoke(): Flow<List<StagePlayer>>? =meetingRepository?.getSpotlightUsers()
}
