/*
 * Exposes the repository's local reactions flow unchanged; because the repository is a var, each
 * call reads whichever repository is set at that moment.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetLocalReactionsUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<List<ReactionData>>?  = meetingRepository?.localReactions
}
