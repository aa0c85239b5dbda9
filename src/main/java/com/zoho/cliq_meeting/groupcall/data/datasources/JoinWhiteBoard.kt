package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.groupcall.data.WhiteBoardMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity

internal suspend fun MeetingRepository.joinWhiteBoard(joinWhiteBoardMessage: WhiteBoardMessage) {
    // Nothing is inserted when no call id is available or the message has no creator.
    getCallIdValue()?.let { callId ->
        if (joinWhiteBoardMessage.data.creator != null) {
            joinWhiteBoardMessage.data.boardId.let { boardId ->
                val participantsEntity=localDataSource.getParticipantData(callId, joinWhiteBoardMessage.data.creator)
                if(participantsEntity!=null) {
                    // memberType is forced to "whiteboard", while the creator's own memberType
                    // moves into summarytab and their description into oname; audioLevel and
                    // videoGridPageNo match the other branch.
                    localDataSource.insertParticipant(
                        ParticipantsEntity(
                            id = callId,
                            id = joinWhiteBoardMessage.data.creator,
                            name = participantsEntity.name,
                            oname = participantsEntity.description,
                            memberType = "whiteboard",
                            summarytab = participantsEntity.memberType,
                            role = participantsEntity.role,
                            micStatus = participantsEntity.micStatus,
                            micUnMuteRestricted = participantsEntity.micUnMuteRestricted,
                            cameraStatus = participantsEntity.cameraStatus,
                            holdStatus = participantsEntity.holdStatus,
                            ringing = participantsEntity.ringing,
                            callJoinTime = System.currentTimeMillis(),
                            audioLevel = 100,
                            id = -10,
                            id = joinWhiteBoardMessage.data.boardId,
                        )
                    )
                }else{
                    // With no stored creator row, a placeholder named "whiteboard" is inserted
                    // with mic, camera, hold and ringing off, and summarytab "active".
                    localDataSource.insertParticipant(
                        ParticipantsEntity(
                            id = callId,
                            zuid = joinWhiteBoardMessage.data.creator,
                            name = "whiteboard",
                            oname = "",
                            memberType = "whiteboard",
                            summarytab = "ACTIVE".lowercase(),
                            role = "member",
                            micStatus = false,
                            micUnMuteRestricted = false,
                            cameraStatus = false,
                            holdStatus = false,
                            ringing = false,
                            callJoinTime = System.currentTimeMillis(),
                            audioLevel = 100,
                            videoGridPageNo = -10,
                            boardID = joinWhiteBoardMessage.data.boardId,
                        )
                    )
                }
            }
        }
    }
}
