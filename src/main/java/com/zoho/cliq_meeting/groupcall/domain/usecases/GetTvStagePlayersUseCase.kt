/*
 * Suspends inside a coroutine to get the repository's TV stage player list flow, and returns null
 * when meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetTvStagePlayersUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke():Flow<List<StagePlayer>>?=meetingRepository?.getTvStagePlayers()
}
