/*
 * Hands a meeting configuration to the repository's permission-update call and returns its result.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class SendUpdatePermissionUseCase(var meetingRepository: BaseMeetingRepository?) {

  /**
   * Null means no repository was set, a case callers must tell apart from any AVResult the
   * repository returns.
   */
  suspend operator fun invoke(configuration: MeetingConfiguration): AVResult<Unit>? = meetingRepository?.sendUpdateMeetingPermission(configuration)

}
