package com.zoho.cliq.chatclient.calls.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A call or meeting in progress. callId is the session id for direct calls and the nrs id for
 * meetings (see the response mapper).
 */
@Entity(tableName = "ongoing_calls")
data class OngoingCallsEntity(
    @PrimaryKey
    @ColumnInfo(name = "call_id") val callId: String,
    @ColumnInfo(name = "nrs_id") val nrsId: String?,
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "session_id") val sessionId: String,
    @ColumnInfo(name = "start_time") val startTime: Long,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "chat_id") val chatId: String?,
    @ColumnInfo(name = "callee_id") val calleeId: String?,
    @ColumnInfo(name = "callee_name") val calleeName: String?,
    @ColumnInfo(name = "caller_id") val callerId: String?,
    @ColumnInfo(name = "caller_name") val callerName: String?
)
