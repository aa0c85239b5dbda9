/*
 * Records a whiteboard that joins the current call as a participant row whose id is the board's
 * creator. The row is written only when a call id is available and the message names a creator. If
 * the creator already has a row for this call, that row's name, role, member type and mic, camera,
 * hold and ringing states are copied into the new row. Otherwise fixed placeholder values are
 * used. Both rows are stamped with the current time, marked as not speaking and tagged as stage
 * type "whiteboard".
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.groupcall.data.WhiteBoardMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity

/**
 * Suspends on the local data source both for the lookup and for the insert, so callers must run it
 * from a coroutine.
 */
internal suspend fun MeetingRepository.joinWhiteBoard(joinWhiteBoardMessage: WhiteBoardMessage) {
    // When getCallIdValue returns null, no row is written, so no participant row can exist without
    // a meeting id.
    getCallIdValue()?.let { callId ->
        if (joinWhiteBoardMessage.data.creator != null) {
            // Both branches put this board id into the row's stream id, which ties the participant
            // entry to the board.
            joinWhiteBoardMessage.data.boardId.let { boardId ->
                val participantsEntity=localDataSource.getParticipantData(callId, joinWhiteBoardMessage.data.creator)
                // The lookup is scoped by call id, so the creator's row from another meeting never
                // supplies the copied fields here.
                if(participantsEntity!=null) {
                    // The row is stored with type "whiteboard" and the creator's own fields; audio
                    // weight and stage position match the other branch.
                    localDataSource.insertParticipant(
                        ParticipantsEntity(
                            meetingId = callId,
                            id = joinWhiteBoardMessage.data.creator,
                            name = participantsEntity.name,
                            description = participantsEntity.description,
                            participantStageType = "whiteboard",
                            memberType = participantsEntity.memberType,
                            role = participantsEntity.role,
                            micStatus = participantsEntity.micStatus,
                            micUnMuteRestricted = participantsEntity.micUnMuteRestricted,
                            cameraStatus = participantsEntity.cameraStatus,
                            holdStatus = participantsEntity.holdStatus,
                            speaking = false,
                            ringing = participantsEntity.ringing,
                            addedTime = System.currentTimeMillis(),
                            audioWeight = 100,
                            stagePosition = -10,
                            streamId = joinWhiteBoardMessage.data.boardId,
                        )
                    )
                }else{
                    // With no stored creator row, a placeholder named "whiteboard" is inserted
                    // with mic, camera, hold and ringing off, and member type "active".
                    localDataSource.insertParticipant(
                        ParticipantsEntity(
                            meetingId = callId,
                            id = joinWhiteBoardMessage.data.creator,
                            name = "whiteboard",
                            description = "",
                            participantStageType = "whiteboard",
                            memberType = "ACTIVE".lowercase(),
                            role = "member",
                            micStatus = false,
                            micUnMuteRestricted = false,
                            cameraStatus = false,
                            holdStatus = false,
                            speaking = false,
                            ringing = false,
                            addedTime = System.currentTimeMillis(),
                            audioWeight = 100,
                            stagePosition = -10,
                            streamId = joinWhiteBoardMessage.data.boardId,
                        )
                    )
                }
            }
        }
    }
}
