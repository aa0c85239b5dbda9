/*
 * Converts fetched ongoing calls into local rows, skipping broadcasts and treating a null list as
 * empty.
 */
package com.zoho.cliq.chatclient.calls.data.repository.mapper

import com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity
import com.zoho.cliq.chatclient.calls.data.remote.entities.OngoingCallsRemoteData
import com.zoho.cliq.chatclient.calls.domain.entities.CallTypes

fun List<OngoingCallsRemoteData>?.toOngoingCallsEntity(): List<OngoingCallsEntity> {
    return this?.filter { it.type != CallTypes.Broadcast.type }?.map {
        ongoingCalls -> ongoingCalls.toOngoingCallsEntity()
    }?: emptyList()
}

fun OngoingCallsRemoteData.toOngoingCallsEntity(): OngoingCallsEntity {

    // The first field is the session id for audio, video and screen-share calls and nrsId
    // otherwise, which must then be non-null or the !! throws.
    return OngoingCallsEntity(
        if(type == CallTypes.AudioCall.type || type == CallTypes.VideoCall.type || type == CallTypes.ScreenShare.type){
            this.sessionId
        }else{
            this.nrsId!!},
        nrsId,
        id,
        sessionId,
        startTime,
        type,
        title,
        chatId,
        calleeId,
        calleeName,
        callerId,
        callerName
    )
}
