/*
 * Returns the repository's streaming viewer count as a flow of Int, or null when there is no
 * repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetStreamingViewerCountUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Int>? =meetingRepository?.streamingViewerCount
}
