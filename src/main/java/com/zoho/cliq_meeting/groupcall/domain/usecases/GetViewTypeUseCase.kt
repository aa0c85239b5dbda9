/*
 * Returns the repository's viewType string, read at call time, and returns null when
 * meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

internal class GetViewTypeUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke():String? =meetingRepository?.viewType
}
