/*
 * Holds one call-history record as an immutable data class, so equality, hashing, copy and
 * toString cover every listed field.
 */
package com.zoho.cliq.chatclient.calls.domain.entities

/**
 * count defaults to 1 when omitted; many fields are nullable, so readers must handle missing
 * values.
 */
data class CallsData(
    val userName: String?,
    val userId:String?,
    val callStatus: CallStatus,
    val count : Int = 1,
    val callTime: Long,
    val callDuration: String?,
    val id: String,
    val endTime: Long,
    val statusCode: String?,
    val callerId: String?,
    val startTime: Long,
    val attendTime: Long?,
    val type: String?,
    val calleeId: String?,
    val callerName: String?,
    val calleeName: String?,
    val title: String?,
    val notes: Boolean,
    val whiteboards: Boolean?,
    val recording: Boolean?,
    val participant_count: Int?,
    val chatId: String?,
    val nrsId: String?
)
