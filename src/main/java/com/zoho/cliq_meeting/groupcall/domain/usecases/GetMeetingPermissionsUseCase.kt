/*
 * Suspends to obtain the repository's flow of MeetingConfiguration permission values and passes it
 * through untouched; a null repository short-circuits to null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetMeetingPermissionsUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(): Flow<MeetingConfiguration>? =meetingRepository?.getMeetingPermissionFlow()
}
