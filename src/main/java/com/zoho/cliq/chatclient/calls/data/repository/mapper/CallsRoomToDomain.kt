/*
 * Builds the call-history list from stored call rows grouped under headers: each row becomes a
 * domain call seen from the current user, and runs of consecutive calls between the same two
 * people merge into one row with a count.
 */
package com.zoho.cliq.chatclient.calls.data.repository.mapper

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallStatus
import com.zoho.cliq.chatclient.calls.domain.entities.CallStatusType
import com.zoho.cliq.chatclient.calls.domain.entities.CallTypes
import com.zoho.cliq.chatclient.calls.domain.entities.CallsData
import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader
import com.zoho.cliq.chatclient.utils.CalendarUtility

/**
 * Emits a header-only item per key, followed by that key's data-only items.
 */
fun Map<String, List<CallsEntity>>.toDomainEntity(currentUser: CliqUser): List<CallsDataWithHeader> {
    val calls = mutableListOf<CallsDataWithHeader>()
    for (key in this.keys) {
        val localCalls = this[key]!!
        var count = 0
        var domainCalls: CallsData? = null
        calls.add(CallsDataWithHeader(header = key, data = null))
        localCalls.forEach { localCall ->
            if (domainCalls == null) {
                domainCalls = localCall.toDomainEntity(currentUser)
                count = 1
            } else if (localCall.calleeId == domainCalls?.calleeId &&
                (localCall.callerId == domainCalls?.callerId && localCall.calleeId != null)) {
                count += 1
            } else if (localCall.callerId == domainCalls?.calleeId &&
                (localCall.calleeId == domainCalls?.callerId && localCall.calleeId != null)) {
                count += 1
            } else {
                // Flushes the finished row with its count, e.g. A→B, B→A, A→C yields A→B counted 2
                // then A→C counted 1.
                calls.add(CallsDataWithHeader(header = null, data = domainCalls?.copy(count = count)))
                domainCalls = localCall.toDomainEntity(currentUser)
                count = 1
            }

        }
        // Flushes the group's last row; a group with no mappable calls yields only its header.
        if (domainCalls != null) {
            calls.add(CallsDataWithHeader(header = null, data = domainCalls?.copy(count = count)))
        }
    }
    return calls
}

/**
 * Returns null for calls that neither involve the current user nor are meetings or broadcasts.
 */
fun CallsEntity.toDomainEntity(currentUser: CliqUser): CallsData? {

    val (id, userName, status) = when {
            // The callee check runs first, so a call where the user is both sides counts as
            // incoming; unmatched status codes default to missed.
            calleeId.isNullOrBlank().not() && calleeId == currentUser.zuid -> {
                Triple(
                    callerId!!,
                    callerName,
                    when (statusCode) {
                        CallStatusType.CallEnd.type, CallStatusType.CallConnected.type -> CallStatus.Received
                        CallStatusType.CallDeclined.type -> CallStatus.IncomingMissed
                        CallStatusType.CallCanceled.type -> CallStatus.IncomingCallCanceled
                        CallStatusType.Missed.type -> CallStatus.IncomingMissed
                        else -> {
                            CallStatus.IncomingMissed
                        }
                    }

                )
            }

            callerId.isNullOrBlank().not() && callerId == currentUser.zuid -> {
                Triple(
                    calleeId!!,
                    calleeName,
                    when (statusCode) {
                        CallStatusType.CallEnd.type, CallStatusType.CallConnected.type -> CallStatus.Outgoing
                        CallStatusType.CallCanceled.type -> CallStatus.OutgoingCallCanceled
                        CallStatusType.CallDeclined.type -> CallStatus.OutgoingCallDeclined
                        CallStatusType.Missed.type -> CallStatus.UnansweredOutGoingCall
                        else -> {
                            CallStatus.UnansweredOutGoingCall
                        }
                    }

                )
            }
        (type == CallTypes.VideoMeeting.type || type == CallTypes.AudioMeeting.type
                ||  type == CallTypes.Broadcast.type) ->{
            Triple(null, null, CallStatus.Meeting)
        }
        else -> {
            return null
        }
        }

    // count starts at 0 and is set by the grouping copy; duration spans attendTime to endTime and
    // is empty when the call was never attended.
    return CallsData(
        userName,
        id,
        status,
        0,
        startTime,
        attendTime?.let { CalendarUtility.getTimeDifference(it.toLong(), endTime, CliqSdk.getAppContext()) } ?: "" ,
        this.id,
        endTime,
        statusCode,
        callerId,
        startTime,
        attendTime,
        type,
        calleeId,
        callerName,
        calleeName,
        title,
        notes,
        whiteboards,
        recording,
        participant_count,
        chatId,
        nrs_id
        )
}
