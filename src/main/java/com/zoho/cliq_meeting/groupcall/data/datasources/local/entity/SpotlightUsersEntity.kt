package com.zoho.cliq_meeting.groupcall.data.datasources.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A unique index on meeting_id and user_id makes a second insert of the same pair conflict instead
 * of adding a duplicate row.
 */
@Entity(
    tableName = "spotlightusers",
    indices = [Index(value = ["meeting_id", "user_id"], unique = true)]
)
data class SpotlightUsersEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "pk_id")
    val pkId: Int = 0,

    @ColumnInfo(name = "meeting_id")
    val meetingId: String,

    @ColumnInfo(name = "user_id")
    val userId: String,

    @ColumnInfo(name = "added_time")
    val addedTime: Long = 0
)
