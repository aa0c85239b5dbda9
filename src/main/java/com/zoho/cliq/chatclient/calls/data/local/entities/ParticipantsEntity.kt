package com.zoho.cliq.chatclient.calls.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One participant of a meeting, keyed by the generated rowId; (id, nrsId) is unique.
 */
@Entity(tableName = "calls_participants", indices = [Index(value = ["id", "nrs_id"], unique = true)])
data class ParticipantsEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id") val rowId: Int = 0,
    @ColumnInfo(name = "email_id") val emailId: String?,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "start_time") val startTime: Long,
    @ColumnInfo(name = "end_time") val endTime: Long,
    @ColumnInfo(name = "role") val role: String,
    @ColumnInfo(name = "nrs_id") val nrsId: String,
    @ColumnInfo(name = "id") val id: String
)
