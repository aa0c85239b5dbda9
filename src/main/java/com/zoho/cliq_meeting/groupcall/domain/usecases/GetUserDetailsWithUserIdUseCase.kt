/*
 * Passes a list of UserResponse to the repository's getUserDetailsWithUserId and returns its
 * ArrayList of User without suspending, or null when meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.UserResponse
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

internal class GetUserDetailsWithUserIdUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(userIdList:List<UserResponse>): ArrayList<User>? = meetingRepository?.getUserDetailsWithUserId(userIdList)
}
