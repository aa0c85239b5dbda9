/*
 * Wraps the repository's suspend getContactUsers call, so invoke must run inside a coroutine; a
 * null repository yields null instead of a flow.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetContactListUseCases(var meetingRepository: BaseMeetingRepository?) {

    suspend operator fun invoke(): Flow<List<User?>?>? {
        return meetingRepository?.getContactUsers()
    }
}
