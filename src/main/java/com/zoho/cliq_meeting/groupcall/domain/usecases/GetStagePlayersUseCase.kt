/*
 * Suspends to get the repository's stage player list flow, so it must run in a coroutine, and
 * returns null when there is no repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetStagePlayersUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(): Flow<List<StagePlayer>>? =meetingRepository?.getStagePlayersFlow()
}
