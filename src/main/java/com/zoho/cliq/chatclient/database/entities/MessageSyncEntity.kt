/*
 * Room entity for the messagesync table; each row holds a required CHID plus optional integer
 * STARTTIME, ENDTIME, SYNC and HASTOP values.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "messagesync")
data class MessageSyncEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val pkId: Int,
    @ColumnInfo(name = "CHID") val chId: String,
    @ColumnInfo(name = "STARTTIME") val startTime: Int? = null,
    @ColumnInfo(name = "ENDTIME") val endTime: Int? = null,
    @ColumnInfo(name = "SYNC") val sync: Int? = null,
    @ColumnInfo(name = "HASTOP") val haStop: Int? = null,
)
