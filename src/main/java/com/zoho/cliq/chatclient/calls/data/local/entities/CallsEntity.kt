/*
 * Defines the Room table "calls", with one row per call and the string id as its primary key. Each
 * constructor property maps to the column named in its ColumnInfo, and raw queries must use that
 * column name. Several differ from the property name: synchronize is stored as "synchronized" and
 * callerMailid as "caller_mailid".
 */
package com.zoho.cliq.chatclient.calls.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every property is a val, so Room builds instances through this constructor. Only id,
 * synchronize, endTime, sessionId, startTime and notes are non-null types; every other column may
 * hold NULL. Start, end and attend times are Longs, but modifiedTime is kept as a String.
 */
@Entity(tableName = "calls")
data class CallsEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id:String,
    @ColumnInfo(name = "synchronized")
    val synchronize:Boolean,
    @ColumnInfo(name = "callee_mail_id")
    val calleeMailId:String?,
    @ColumnInfo(name = "modified_time")
    val modifiedTime:String?,
    @ColumnInfo(name = "end_time")
    val endTime:Long,
    @ColumnInfo(name = "session_id")
    val sessionId:String,
    @ColumnInfo(name = "status_code")
    val statusCode:String?,
    @ColumnInfo(name = "caller_id")
    val callerId:String?,
    @ColumnInfo(name = "call_ended_by")
    val callEndedBy:String?,
    @ColumnInfo(name = "start_time")
    val startTime:Long,
    @ColumnInfo(name = "attend_time")
    val attendTime:Long?,
    @ColumnInfo(name = "type")
    val type:String?,
    @ColumnInfo(name = "callee_id")
    val calleeId:String?,
    @ColumnInfo(name = "caller_mailid")
    val callerMailid :String?,
    @ColumnInfo(name = "caller_name")
    val callerName :String?,
    @ColumnInfo(name = "callee_name")
    val calleeName:String?,
    @ColumnInfo(name = "notes")
    val notes:Boolean,
    @ColumnInfo(name = "is_partial")
    val is_partial:Boolean?,
    @ColumnInfo(name = "nrs_id")
    val nrs_id:String?,
    @ColumnInfo(name = "title")
    val title:String?,
    @ColumnInfo(name = "scope")
    val scope:String?,
    @ColumnInfo(name = "whiteboards")
    val whiteboards:Boolean?,
  @ColumnInfo(name = "participant_count")
   val participant_count:Int?,
    @ColumnInfo(name = "hostName")
    val hostName:String?,
    @ColumnInfo(name = "hostId")
    val hostId:String?,

    @ColumnInfo(name = "chatTitle")
    val chatTitle:String?,
    @ColumnInfo(name = "recording")
    val recording:Boolean?,
    @ColumnInfo(name = "chatId")
    val chatId:String?,
)
