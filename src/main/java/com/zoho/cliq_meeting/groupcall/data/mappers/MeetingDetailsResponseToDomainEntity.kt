/*
 * Maps a meeting details API response to the MeetingDetails domain entity, copying most fields as
 * they are and normalising waiting-room status, start time and host.
 */
package com.zoho.cliq_meeting.groupcall.data.mappers

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingDetailsResponse
import com.zoho.cliq_meeting.groupcall.domain.constants.WaitingRoomStatus
import com.zoho.cliq_meeting.groupcall.domain.entities.Host
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingDetails

fun MeetingDetailsResponse.toDomainEntity(): MeetingDetails {
    // A null status yields ALLOWED; "yet_to_request" yields YET_TO_REQUEST, and any other string,
    // unknown ones included, yields PENDING.
    val waitingRoomStatus = when{
        this.waitingRoomStatus!=null -> {
            when(this.waitingRoomStatus){
                "yet_to_request"-> WaitingRoomStatus.YET_TO_REQUEST
                else ->  WaitingRoomStatus.PENDING
            }
        }
        else -> WaitingRoomStatus.ALLOWED
    }
    // A missing start_time becomes 0L, and host is built only when it and its id are both present,
    // otherwise null.
    return  MeetingDetails(
        type = this.type, start_time = this.start_time?.toLong()?:0L, host=if(host!=null && host.id!=null) Host(this.host.name,this.host.id) else null, is_active = this.is_active,
        mode = this.mode, scope = this.scope, title = this.title,recording = this.recording,
        recordingIndex = this.recordingIndex, streaming = this.streaming, isParticipant = this.isParticipant,
        waitingRoomStatus = waitingRoomStatus
    )
}
