/*
 * Reads the repository's streamingDetails flow on each invoke, and because meetingRepository is a
 * var, replacing it changes what later calls return.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetStreamingDetailsUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<StreamingDetails>? =meetingRepository?.streamingDetails
}
