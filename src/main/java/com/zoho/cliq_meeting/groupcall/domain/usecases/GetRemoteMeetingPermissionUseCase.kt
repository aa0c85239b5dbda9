/*
 * Suspends while the repository fetches remote meeting permission and discards its result; without
 * a repository it does nothing.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetRemoteMeetingPermissionUseCase (var meetingRepository: BaseMeetingRepository?){
    suspend operator fun invoke() { meetingRepository?.getRemoteMeetingPermission() }
}
