/*
 * Suspends to fetch, from the repository, a flow of ZomojiData lists keyed by string. It yields
 * null instead when the repository reference is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetZomojiListUseCase (var meetingRepository: BaseMeetingRepository?) {

    suspend operator fun invoke(): Flow<Map<String, List<ZomojiData>>>? =
        meetingRepository?.getZomojiList()
}
