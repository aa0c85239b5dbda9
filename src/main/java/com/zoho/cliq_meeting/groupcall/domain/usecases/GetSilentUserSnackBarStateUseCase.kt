/*
 * Returns the repository's silentUserSnackBarState flow on each invoke, or null when there is no
 * repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetSilentUserSnackBarStateUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Boolean>? =meetingRepository?.silentUserSnackBarState
}
