/*
 * Holds a nullable meeting repository reference and declares no other members.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetReactionPageTypeUseCase(var meetingRepository: BaseMeetingRepository?) {
}
