/*
 * Turns fetched call records into local rows, flagging whether each came from the All tab; the
 * list overload filters, then maps each record through the single-record overload.
 */
package com.zoho.cliq.chatclient.calls.data.repository.mapper

import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import com.zoho.cliq.chatclient.calls.data.remote.entities.CallsRemoteData
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType

fun List<CallsRemoteData>.toCallsEntity(callTabType: CallTabType): List<CallsEntity> {
    // Drops records whose endTime is -1; the rest keep input order.
    val ongoingCalls = this.filter { it.endTime != -1L }
    return ongoingCalls.map { it.toCallsEntity(callTabType) }
}

fun CallsRemoteData.toCallsEntity(callTabType: CallTabType): CallsEntity {
    // Arguments are positional and must follow CallsEntity's constructor order; missing host or
    // chat objects yield null fields.
    return CallsEntity(
        id,
        callTabType == CallTabType.All,
        calleeMailId,
        modifiedTime,
        endTime,
        sessionId,
        statusCode,
        callerId,
        callEndedBy,
        startTime,
        attendTime,
        type,
        calleeId,
        callerMailid,
        callerName,
        calleeName,
        notes,
        is_partial,
        nrs_id,
        title,
        scope,
        whiteboards,
        participant_count,
        host?.name,
        host?.id,
        chat?.title,
        recording,
        chat?.id
    )
}
