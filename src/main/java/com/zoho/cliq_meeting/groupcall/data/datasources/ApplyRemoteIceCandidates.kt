/*
 * Applies remote ICE candidates through the repository for the mode held in a shared mutable
 * reference.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import kotlin.jvm.internal.Ref

internal suspend fun applyRemoteIceCandidates(
    connectionMode: Ref.ObjectRef<MeetingConnectionMode?>,
    repository: MeetingRepository
) {
    // Skipped while the reference holds no mode.
    connectionMode.element?.let { repository.setRemoteIceCandidates(it) }
}
