/*
 * Searches chat users for the key via the meeting repository, passing whether the key changed;
 * null when the repository is unset.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class FetchSearchInviteesUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(searchKey: String, isSearchKeyChanged: Boolean): AVResult<Unit>? {
        return meetingRepository?.fetchSearchChatUsers(searchKey, isSearchKeyChanged)
    }
}
