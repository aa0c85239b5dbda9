/*
 * Hands out the repository's gesture vote count flow without collecting it, and gives null
 * whenever no repository is set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetGestureVoteCoutUseCase(var meetingRepository: BaseMeetingRepository?) {

    suspend operator fun invoke(): Flow<GestureVoteCount>? = meetingRepository?.getGestureVoteCount()
}
