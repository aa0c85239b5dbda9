/*
 * Bundles one meeting's state into a data class, combining a remote ScopeResponse with a domain
 * WaitingRoomStatus.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.ScopeResponse
import com.zoho.cliq_meeting.groupcall.domain.constants.WaitingRoomStatus

/**
 * Only type, host, scope, title and recordingIndex may be null; every other field must be supplied
 * non-null when the object is built.
 */
data class MeetingDetails(
    val type: String?,
    val start_time: Long,
    val host: Host?,
    val is_active: Boolean,
    val mode: String,
    val scope: ScopeResponse?,
    val title: String?,
    val recording: Boolean,
    val streaming: Boolean,
    val isParticipant: Boolean,
    val recordingIndex: Long?,
    val waitingRoomStatus: WaitingRoomStatus
)
