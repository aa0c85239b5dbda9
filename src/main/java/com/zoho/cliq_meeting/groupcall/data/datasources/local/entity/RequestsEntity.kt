/*
 * Defines the Room table "requestlist": one row per user and request name, tagged with a meeting
 * id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index leaves out meeting_id, so a user holds one row per request name across all meetings.
 */
@Entity(
    tableName = "requestlist",
    indices = [Index(value = ["user_id", "request_name"], unique = true)]
)
data class RequestsEntity(
    @ColumnInfo(name = "pk_id")
    @PrimaryKey(autoGenerate = true)
    val pkId: Int = 0,

    @ColumnInfo(name = "meeting_id")
    val meetingId: String,

    @ColumnInfo(name = "user_id")
    val userId: String,

    @ColumnInfo(name = "user_name")
    val userName: String,

    @ColumnInfo(name = "request_name")
    val requestName: String
)
